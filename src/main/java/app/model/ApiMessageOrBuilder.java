/*
 * Marker interface that extends protobuf's MessageOrBuilder and adds no members.
 */
package app.model;

import com.google.protobuf.MessageOrBuilder;

public interface ApiMessageOrBuilder extends MessageOrBuilder {}
