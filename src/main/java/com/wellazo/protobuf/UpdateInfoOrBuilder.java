package com.wellazo.protobuf;

import com.google.protobuf.MessageOrBuilder;

/**
 * Declares no members of its own beyond those inherited from MessageOrBuilder.
 */
public abstract interface UpdateInfoOrBuilder
  extends MessageOrBuilder
{
}
