/*
 * Holds a message with two text fields, name and version, and a repeated list of UpdateEntry
 * values, filled either by the private parsing constructor or from a builder. bitField0_ records
 * which text fields were set. r() requires both of them, and every entry must pass its own r().
 * Writing emits only the set fields, then the unknown fields that were kept. Each text field holds
 * either a String or a g, converted on demand and cached. r() and s() memoize their results in
 * per-instance fields.
 */
package com.wellazo.protobuf;

import com.a.a.dt;
import com.a.a.dx;
import com.a.a.dz;
import com.a.a.eb;
import com.a.a.eg;
import com.a.a.et;
import com.a.a.fd;
import com.a.a.fe;
import com.a.a.ff;
import com.a.a.fg;
import com.a.a.fj;
import com.a.a.g;
import com.a.a.gj;
import com.a.a.gl;
import com.a.a.k;
import com.a.a.l;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UpdateInfo extends dx
  implements UpdateInfoOrBuilder
{
  private static final long serialVersionUID = 0L;
  /**
   * Bit 1 marks name as set and bit 2 marks version; the defaults from initFields set neither bit.
   */
  int bitField0_;
  Object name;
  Object version;
  List entries;
  /**
   * -1 means not yet computed, 0 false and 1 true.
   */
  private byte memoizedIsInitialized = -1;

  private int memoizedSerializedSize = -1;
  private final gj unknownFields;
  public static fj PARSER = new UpdateInfoParser();

  /**
   * Built by the constructor that skips initFields; the static block at the end fills in its
   * defaults once DEFAULT_INSTANCE exists.
   */
  private static final UpdateInfo DEFAULT_INSTANCE = new UpdateInfo(true);

  private UpdateInfo(k input, dt extensionRegistry)
    throws et
  {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    initFields();
    gl unknownFieldsBuilder = gj.a();

    // Local bit 4 records that this parse has already replaced the shared empty list with its own
    // ArrayList.
    int mutableBitField0_ = 0;
    boolean done = false;
    try
    {
      while (!done)
      {
        // Protocol Buffers tags combine field number and wire type as (field << 3) | type, so 10,
        // 18 and 26 are fields 1, 2 and 3 with wire type 2.
        int tag = input.a();
        switch (tag)
        {
        default:
          // Any other tag goes to a(...) along with the unknown-fields builder; a false result
          // ends the loop.
          if (!a(input, unknownFieldsBuilder, extensionRegistry, tag))
            done = true;
          break;
        case 0:
          done = true;
          break;
        case 10:
          this.bitField0_ |= 1;
          this.name = input.l();
          break;
        case 18:
          this.bitField0_ |= 2;
          this.version = input.l();
          break;
        case 26:
          // Without this check, the first add would hit the Collections.emptyList() set by
          // initFields, which throws UnsupportedOperationException.
          if ((mutableBitField0_ & 0x4) != 4)
          {
            this.entries = new ArrayList();
            mutableBitField0_ |= 4;
          }
          this.entries.add(input.a(UpdateEntry.PARSER, extensionRegistry));
          break;
        }
      }
    }
    catch (et e)
    {
      throw e.a(this);
    }
    catch (IOException e)
    {
      throw new et(e.getMessage()).a(this);
    }
    finally
    {
      // Runs on failure too, so even after an exception the entry list becomes read-only and the
      // final unknownFields field is assigned.
      if ((mutableBitField0_ & 0x4) == 4)
        this.entries = Collections.unmodifiableList(this.entries);
      this.unknownFields = unknownFieldsBuilder.a();
      P();
    }
  }

  private UpdateInfo(dz builder)
  {
    super(builder);
    this.unknownFields = builder.c();
  }

  private UpdateInfo(boolean noInit)
  {
    this.unknownFields = gj.b();
  }

  public static UpdateInfo getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  public UpdateInfo getDefaultInstanceForType()
  {
    return DEFAULT_INSTANCE;
  }

  public final gj c()
  {
    return this.unknownFields;
  }

  public fj e()
  {
    return PARSER;
  }

  private void initFields()
  {
    this.name = "";
    this.version = "";
    this.entries = Collections.emptyList();
  }

  public boolean hasName()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  public String getName()
  {
    Object ref = this.name;
    if ((ref instanceof String))
      return (String)ref;
    g bytes = (g)ref;
    String s = bytes.e();
    // The String replaces the g only when bytes.f() holds; otherwise each call converts again.
    if (bytes.f())
      this.name = s;
    return s;
  }

  public g getNameBytes()
  {
    Object ref = this.name;
    if ((ref instanceof String))
    {
      // Caches the g in place of the String, so the field takes the form of whichever getter ran
      // last.
      g bytes = g.a((String)ref);
      this.name = bytes;
      return bytes;
    }
    return (g)ref;
  }

  public boolean hasVersion()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  public String getVersion()
  {
    Object ref = this.version;
    if ((ref instanceof String))
      return (String)ref;
    g bytes = (g)ref;
    String s = bytes.e();
    if (bytes.f())
      this.version = s;
    return s;
  }

  public g getVersionBytes()
  {
    Object ref = this.version;
    if ((ref instanceof String))
    {
      g bytes = g.a((String)ref);
      this.version = bytes;
      return bytes;
    }
    return (g)ref;
  }

  public int getEntryCount()
  {
    return this.entries.size();
  }

  public UpdateEntry getEntry(int index)
  {
    return (UpdateEntry)this.entries.get(index);
  }

  public final boolean r()
  {
    int isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1)
      return isInitialized == 1;
    if (!hasName())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasVersion())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    // Entries are checked in order, and the first one that fails stores 0.
    for (int k = 0; k < getEntryCount(); k++)
    {
      if (!getEntry(k).r())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  public void a(l output)
    throws IOException
  {
    // Fills memoizedSerializedSize before any field is written.
    s();
    if ((0x1 & this.bitField0_) == 1)
      output.a(1, getNameBytes());
    if ((0x2 & this.bitField0_) == 2)
      output.a(2, getVersionBytes());
    for (int i = 0; i < this.entries.size(); i++)
      output.b(3, (ff)this.entries.get(i));
    c().a(output);
  }

  /**
   * Sums the sizes of the set text fields, all entries and the unknown fields, and caches the
   * total in memoizedSerializedSize after the first call.
   */
  public int s()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1)
      return size;
    size = 0;
    if ((0x1 & this.bitField0_) == 1)
      size += l.c(1, getNameBytes());
    if ((0x2 & this.bitField0_) == 2)
      size += l.c(2, getVersionBytes());
    for (int i = 0; i < this.entries.size(); i++)
      size += l.e(3, (ff)this.entries.get(i));
    size += c().s();
    this.memoizedSerializedSize = size;
    return size;
  }

  public UpdateInfoBuilder newBuilderForType()
  {
    return newBuilder();
  }

  public static UpdateInfoBuilder newBuilder()
  {
    return UpdateInfoBuilder.create();
  }

  public fe w()
  {
    return toBuilder();
  }

  public static UpdateInfoBuilder newBuilder(UpdateInfo prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  public UpdateInfoBuilder toBuilder()
  {
    return newBuilder(this);
  }

  protected UpdateInfoBuilder newBuilderWithParent(eb parent)
  {
    return new UpdateInfoBuilder(parent);
  }

  protected fe b(eb parent)
  {
    return newBuilderWithParent(parent);
  }

  protected Object writeReplace()
  {
    return super.writeReplace();
  }

  public static UpdateInfo parseFrom(byte[] data)
    throws et
  {
    return (UpdateInfo)PARSER.b(data);
  }

  public fe x()
  {
    return newBuilderForType();
  }

  public fg y()
  {
    return toBuilder();
  }

  public fd z()
  {
    return getDefaultInstanceForType();
  }

  protected eg b_()
  {
    return AppInfo.updateInfoFieldAccessorTable.a(UpdateInfo.class, UpdateInfoBuilder.class);
  }

  static
  {
    // Runs after DEFAULT_INSTANCE is created, giving it "" for name and version and an empty entry
    // list.
    DEFAULT_INSTANCE.initFields();
  }
}
