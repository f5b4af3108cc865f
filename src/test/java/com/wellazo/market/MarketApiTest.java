/*
 * Tests MarketApi against StubServer: folder listings that are cached in app file storage until
 * they expire, paged keyword search, the recovery image list, and version answers for installed
 * packages.
 */
package com.wellazo.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.cache.FileTextReader;

import com.wellazo.AppTest;
import com.wellazo.model.ApkInfo;
import com.wellazo.model.AppItem;
import com.wellazo.model.AppRecord;
import com.wellazo.model.FileItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import market.proto.Folder;
import market.proto.FolderList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MarketApiTest extends AppTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void appsByFolderComeFromTheCacheUntilItExpires() throws Exception {
    // The first call reads from the server, which returns two folders keyed by name.
    Map<String, AppItem[]> apps = MarketApi.getAppsByFolder(context, 1);
    assertEquals(2, apps.size());
    AppItem game = apps.get("Games")[0];
    assertEquals("Game 1", game.getName());
    assertEquals("1.1", game.getVersion());
    // The size is in bytes: 1024 * 1024, or 1 MiB.
    assertEquals(1024 * 1024, game.getSize());
    assertEquals(5, apps.get("Tools").length);

    // The cache file is named by encoding a fixed key with FileTextReader, inside the app's file
    // storage.
    File folders = context.getFileStreamPath(FileTextReader.encode("Fy-market-Cache-folders"));
    try (FileOutputStream out = new FileOutputStream(folders)) {
      // Overwrites the cache with a single folder called "Cached". The next call returns that name
      // instead of the server's folders, which proves it read the file.
      FolderList.newBuilder().addFolders(Folder.newBuilder().setId(2).setName("Cached")).build().writeTo(out);
    }
    assertEquals("Game 1", ((AppItem[]) MarketApi.getAppsByFolder(context, 1).get("Cached"))[0].getName());

    // Moving the file's modification time 21 hours back makes the cache stale, so the next call
    // goes to the server and "Tools" comes back.
    folders.setLastModified(System.currentTimeMillis() - 21 * 60 * 60 * 1000L);
    assertTrue(MarketApi.getAppsByFolder(context, 1).containsKey("Tools"));
  }

  @Test
  public void searchSendsItsKeywordAndPages() throws Exception {
    AppItem[] games = MarketApi.searchApps(context, "game", 1);
    assertEquals(10, games.length);
    assertEquals("Game 1", games[0].getName());
    assertEquals("http://www.market.example/apk/Game-1.apk", games[0].getDownloadUrl());
    // Page 1 holds 10 results and page 2 the remaining 2, so pages stop at 10 items.
    assertEquals(2, MarketApi.searchApps(context, "game", 2).length);
    assertEquals("Tool 3", MarketApi.searchApps(context, "tool 3", 1)[0].getName());
    // A keyword with no matches gives an empty array, not null.
    assertEquals(0, MarketApi.searchApps(context, "nothing", 1).length);
  }

  @Test
  public void recoveryListNamesImagesWithTheirMd5() throws Exception {
    // A null argument still lists both recovery images.
    FileItem[] images = MarketApi.searchRecovery(context, null);
    assertEquals(2, images.length);
    assertEquals("cwm recovery 6.0", images[0].getTitle());
    assertEquals("http://api.market.example/files/cwm-recovery-6.0.img", images[0].getUrl());
    assertEquals(32, images[0].getMd5().length());
    // Each image carries a 32-character digest and a size in bytes, here 48 KiB.
    assertEquals(48 * 1024, images[0].getSize());
  }

  @Test
  public void softQueryAnswersForKnownPackages() throws Exception {
    AppRecord music = new AppRecord();
    music.setPackageName("com.android.music");
    music.setVersionCode(3);
    AppRecord unknown = new AppRecord();
    unknown.setPackageName("org.unknown");
    // The known package's answer lands at index 0 although it was passed second, and index 1 is
    // null, so the answers do not follow the input order.
    ApkInfo[] infos = MarketApi.queryApkMessages(context, new AppRecord[] {unknown, music});
    assertEquals("com.android.music", infos[0].getPackageName());
    assertEquals("Version 15 is in the market", infos[0].getMessage());
    assertEquals(15, infos[0].getVersion());
    assertNull(infos[1]);
  }
}
