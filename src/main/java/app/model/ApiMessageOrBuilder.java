package app.model;

import com.a.a.fi;

public interface ApiMessageOrBuilder extends fi {}
