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

/**
 * Message with name (field 1), version (field 2) and a repeated list of UpdateEntry (field 3).
 */
public final class UpdateInfo extends dx
  implements UpdateInfoOrBuilder
{
  private static final long serialVersionUID = 0L;
  /**
   * Presence bits: 1 means name was set, 2 means version was set.
   */
  int bitField0_;
  /**
   * Holds either a String or a g; the getters convert between the two and cache the result.
   */
  Object name;
  Object version;
  List entries;
  /**
   * -1 means not yet checked, 0 means required data is missing, 1 means complete.
   */
  private byte memoizedIsInitialized = -1;

  private int memoizedSerializedSize = -1;
  private final gj unknownFields;
  public static fj PARSER = new UpdateInfoParser();

  /**
   * Built without initFields; the static block at the end fills its fields once it exists.
   */
  private static final UpdateInfo DEFAULT_INSTANCE = new UpdateInfo(true);

  private UpdateInfo(k paramk, dt paramdt)
    throws et
  {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    initFields();
    gl localgl = gj.a();

    int i = 0;
    boolean done = false;
    try
    {
      while (!done)
      {
        // Tags are (field << 3) | wire type, as in the protobuf wire format: 10 = (1 << 3) | 2 is
        // field 1 length-delimited, 18 is field 2, 26 is field 3. Tag 0 means end of input.
        int j = paramk.a();
        switch (j)
        {
        default:
          // Any other tag goes to a(); a false result stops parsing.
          if (!a(paramk, localgl, paramdt, j))
            done = true;
          break;
        case 0:
          done = true;
          break;
        case 10:
          this.bitField0_ |= 1;
          this.name = paramk.l();
          break;
        case 18:
          this.bitField0_ |= 2;
          this.version = paramk.l();
          break;
        case 26:
          // Bit 4 records that entries was swapped for a mutable list. Until then it is the
          // immutable empty list set by initFields, which must not be added to.
          if ((i & 0x4) != 4)
          {
            this.entries = new ArrayList();
            i |= 4;
          }
          this.entries.add(paramk.a(UpdateEntry.PARSER, paramdt));
          break;
        }
      }
    }
    catch (et localet)
    {
      throw localet.a(this);
    }
    catch (IOException localIOException)
    {
      throw new et(localIOException.getMessage()).a(this);
    }
    finally
    {
      // Runs even when parsing throws, so entries is never left as a mutable list.
      if ((i & 0x4) == 4)
        this.entries = Collections.unmodifiableList(this.entries);
      this.unknownFields = localgl.a();
      P();
    }
  }

  private UpdateInfo(dz paramdz)
  {
    super(paramdz);
    this.unknownFields = paramdz.c();
  }

  private UpdateInfo(boolean paramBoolean)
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
    Object localObject = this.name;
    if ((localObject instanceof String))
      return (String)localObject;
    // Only a g reaches here. The decoded String is stored back only when f() is true; otherwise
    // every call decodes again.
    g localg = (g)localObject;
    String str = localg.e();
    if (localg.f())
      this.name = str;
    return str;
  }

  public g getNameBytes()
  {
    Object localObject = this.name;
    if ((localObject instanceof String))
    {
      // Replaces the cached String with its g form, so later byte reads skip the encoding.
      g localg = g.a((String)localObject);
      this.name = localg;
      return localg;
    }
    return (g)localObject;
  }

  public boolean hasVersion()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  public String getVersion()
  {
    Object localObject = this.version;
    if ((localObject instanceof String))
      return (String)localObject;
    g localg = (g)localObject;
    String str = localg.e();
    if (localg.f())
      this.version = str;
    return str;
  }

  public g getVersionBytes()
  {
    Object localObject = this.version;
    if ((localObject instanceof String))
    {
      g localg = g.a((String)localObject);
      this.version = localg;
      return localg;
    }
    return (g)localObject;
  }

  public int getEntryCount()
  {
    return this.entries.size();
  }

  public UpdateEntry getEntry(int paramInt)
  {
    return (UpdateEntry)this.entries.get(paramInt);
  }

  public final boolean r()
  {
    int j = this.memoizedIsInitialized;
    if (j != -1)
      return j == 1;
    // Name and version are both required, and every entry must pass its own r().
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

  public void a(l paraml)
    throws IOException
  {
    // Computes and memoizes the size before anything is written.
    s();
    if ((0x1 & this.bitField0_) == 1)
      paraml.a(1, getNameBytes());
    if ((0x2 & this.bitField0_) == 2)
      paraml.a(2, getVersionBytes());
    for (int i = 0; i < this.entries.size(); i++)
      paraml.b(3, (ff)this.entries.get(i));
    c().a(paraml);
  }

  public int s()
  {
    int i = this.memoizedSerializedSize;
    // -1 means not yet computed; after the first call the stored value is returned.
    if (i != -1)
      return i;
    int j = 0;
    if ((0x1 & this.bitField0_) == 1)
      j = 0 + l.c(1, getNameBytes());
    if ((0x2 & this.bitField0_) == 2)
      j += l.c(2, getVersionBytes());
    for (int k = 0; k < this.entries.size(); k++)
      j += l.e(3, (ff)this.entries.get(k));
    int m = j + c().s();
    this.memoizedSerializedSize = m;
    return m;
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

  public static UpdateInfoBuilder newBuilder(UpdateInfo paramUpdateInfo)
  {
    return newBuilder().mergeFrom(paramUpdateInfo);
  }

  public UpdateInfoBuilder toBuilder()
  {
    return newBuilder(this);
  }

  protected UpdateInfoBuilder newBuilderWithParent(eb parameb)
  {
    return new UpdateInfoBuilder(parameb);
  }

  protected fe b(eb parameb)
  {
    return newBuilderWithParent(parameb);
  }

  protected Object writeReplace()
  {
    return super.writeReplace();
  }

  public static UpdateInfo parseFrom(byte[] paramArrayOfByte)
    throws et
  {
    return (UpdateInfo)PARSER.b(paramArrayOfByte);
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
    // Runs after DEFAULT_INSTANCE is created, giving it empty strings and an empty entry list.
    DEFAULT_INSTANCE.initFields();
  }
}
