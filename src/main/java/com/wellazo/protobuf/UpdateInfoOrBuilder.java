package com.wellazo.protobuf;

import com.a.a.fi;

/**
 * Declares no members of its own beyond those inherited from fi.
 */
public abstract interface UpdateInfoOrBuilder
  extends fi
{
}
