/*
 * Stand-in for the servers the app names (*.example hosts, pointed at 127.0.0.1 by stubs/hosts):
 * one HTTP server on port 80 that answers from each request and its own small data below.
 *   api.service.example  /client (gzip'd protobuf; the action is in the User-Agent), /device page
 *   res.updates.example  /update/m44-toolbox.apk.version     res.toolbox.example /update/m44-toolbox.apk
 *   www.market.example   /m44_market-api.html (GBK form), /icons/N.png
 *   api.market.example   /folders, /apps (gzip'd protobuf), /recovery, /soft (JSON), /files/NAME
 *   api.reports.example  /crash (keeps the last report)
 */
package host;

import app.model.AuthRequest;
import app.model.AuthResponse;
import app.model.DeviceRequest;
import app.model.DeviceResponse;
import app.model.ResultCode;
import app.model.UserInfoRequest;
import app.model.UserInfoResponse;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import market.proto.AppInfo;
import market.proto.AppList;
import market.proto.AppListRequest;
import market.proto.Folder;
import market.proto.FolderList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StubServer {
  /** The account service's users and their passwords. */
  public static final Map<String, String> USERS = Map.of("alex", "s3cret", "maria", "m44pass");
  /** The latest app version the update server reports; tests may change it. */
  public static int latestVersion = 20;
  /** While true every host answers 503, as when the servers can't be reached. */
  public static volatile boolean down;
  /** While true every host answers 200 with an HTML error page, as a server in trouble may. */
  public static volatile boolean errorPages;
  /** The body of the last crash report. */
  public static volatile String lastCrash;

  private static final String[] FOLDERS = {"Tools", "Games"};
  private static final int APPS_PER_FOLDER = 12;
  private static final int MARKET_PAGE = 5;
  private static final int SEARCH_PAGE = 10;
  private static final String[] RECOVERY_IMAGES = {"cwm-recovery-6.0.img", "twrp-recovery-2.8.img"};
  /** Packages the market knows, with their latest version code. */
  private static final Map<String, Integer> KNOWN_PACKAGES =
      Map.of("com.android.music", 15, "com.android.calculator2", 8, "com.android.gallery", 21);

  private static HttpServer server;
  private static final Map<String, String> tokens = new HashMap<>();

  /** Starts the server once; later calls do nothing. */
  public static synchronized void start() throws IOException {
    if (server != null) return;
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
    server.createContext("/", StubServer::handle);
    server.start();
  }

  private static void handle(HttpExchange exchange) throws IOException {
    String host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":.*", "");
    String path = exchange.getRequestURI().getPath();
    byte[] body = exchange.getRequestBody().readAllBytes();
    byte[] reply;
    if (down) {
      exchange.sendResponseHeaders(503, -1);
      exchange.close();
      return;
    }
    try {
      reply = errorPages ? "<html><body>Server error</body></html>".getBytes(StandardCharsets.UTF_8)
          : answer(exchange, host, path, body);
    } catch (Exception e) {
      e.printStackTrace();
      reply = null;
    }
    if (reply == null) {
      exchange.sendResponseHeaders(404, -1);
    } else {
      exchange.sendResponseHeaders(200, reply.length);
      exchange.getResponseBody().write(reply);
    }
    exchange.close();
  }

  private static byte[] answer(HttpExchange exchange, String host, String path, byte[] body) throws Exception {
    switch (host + path) {
      case "api.service.example/client":
        return gzip(account(exchange.getRequestHeaders().getFirst("User-Agent"), gunzip(body)));
      case "api.service.example/device":
        String model = exchange.getRequestURI().getQuery().replace("model=", "");
        return ("<html><body><h1>" + model + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
      case "res.updates.example/update/m44-toolbox.apk.version":
        return (latestVersion + "\n").getBytes(StandardCharsets.UTF_8);
      case "res.toolbox.example/update/m44-toolbox.apk":
        return unsignedApk();
      case "www.market.example/m44_market-api.html":
        return search(form(new String(body, StandardCharsets.ISO_8859_1))).getBytes("GBK");
      case "api.market.example/folders":
      case "api.market.example/apps":
        return gzip(marketProto(path, gunzip(body)));
      case "api.market.example/recovery":
        return recoveryList(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
      case "api.market.example/soft":
        return softMessages(new JSONArray(new String(body, StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8);
      case "api.reports.example/crash":
        lastCrash = new String(gunzip(body), StandardCharsets.UTF_8);
        return new byte[0];
      default:
        if (host.equals("api.market.example") && path.startsWith("/files/")) {
          String name = path.substring("/files/".length());
          return List.of(RECOVERY_IMAGES).contains(name) ? recoveryImage(name) : null;
        }
        if (host.equals("www.market.example") && path.startsWith("/icons/")) {
          return icon(Integer.parseInt(path.replaceAll("\\D", "")));
        }
        return null;
    }
  }

  /** The account service: guessmobile, userauth and userinfo. */
  private static byte[] account(String userAgent, byte[] body) throws IOException {
    String[] request = new String(Base64.getDecoder().decode(userAgent), StandardCharsets.UTF_8).split("#\\|#");
    switch (request[0]) {
      case "guessmobile":
        DeviceRequest device = DeviceRequest.parseFrom(body);
        return DeviceResponse.newBuilder()
            .setForumCode("M44-" + md5((device.getModel() + device.getMacAddress()).getBytes()).substring(0, 8))
            .setMessage("Hello " + device.getMacAddress() + " on Android " + device.getSdkVer())
            .setUrl("http://api.service.example/device?model=" + device.getMacAddress().replace(' ', '_'))
            .build().toByteArray();
      case "userauth":
        AuthRequest auth = AuthRequest.parseFrom(body);
        if (!auth.getPassword().equals(USERS.get(auth.getUsername()))) {
          return AuthResponse.newBuilder().setResultCode(ResultCode.FAILED).build().toByteArray();
        }
        String token = UUID.randomUUID().toString();
        synchronized (tokens) {
          tokens.put(token, auth.getUsername());
        }
        return AuthResponse.newBuilder().setResultCode(ResultCode.OK).setAuthToken(token).build().toByteArray();
      case "userinfo":
        String user;
        synchronized (tokens) {
          user = tokens.get(UserInfoRequest.parseFrom(body).getToken());
        }
        return user == null ? null : UserInfoResponse.newBuilder().setName(user).build().toByteArray();
      default:
        return null;
    }
  }

  private static AppInfo app(int folder, int index) {
    String name = FOLDERS[folder - 1].replaceAll("s$", "") + " " + index;
    return AppInfo.newBuilder()
        .setName(name)
        .setIconUrl("http://www.market.example/icons/" + (folder * 100 + index) + ".png")
        .setMd5(md5(name.getBytes()))
        .setTypeNum(folder)
        .setDownloadUrl("http://www.market.example/apk/" + name.replace(' ', '-') + ".apk")
        .setVersionName("1." + index)
        .setSize((index + 1) * 512 * 1024)
        .build();
  }

  /** Folder listing, and one page (from 1) of a folder's apps. */
  private static byte[] marketProto(String path, byte[] body) throws IOException {
    if (path.equals("/folders")) {
      FolderList.Builder folders = FolderList.newBuilder();
      for (int i = 0; i < FOLDERS.length; i++) {
        folders.addFolders(Folder.newBuilder().setId(i + 1).setName(FOLDERS[i]));
      }
      return folders.build().toByteArray();
    }
    AppListRequest request = AppListRequest.parseFrom(body);
    AppList.Builder apps = AppList.newBuilder();
    int first = (request.getPage() - 1) * MARKET_PAGE + 1;
    for (int i = first; i < first + MARKET_PAGE && i <= APPS_PER_FOLDER; i++) {
      apps.addApps(app(request.getFolderId(), i));
    }
    return apps.build().toByteArray();
  }

  private static Map<String, String> form(String body) throws IOException {
    Map<String, String> fields = new HashMap<>();
    for (String pair : body.split("&")) {
      String[] field = pair.split("=", 2);
      fields.put(field[0], field.length > 1 ? URLDecoder.decode(field[1], "GBK") : "");
    }
    return fields;
  }

  private static String status(String statusNo, String message, JSONArray datas) throws JSONException {
    return new JSONObject().put("message", message).put("statusNo", statusNo).put("datas", datas).toString();
  }

  /** The market search: apps whose name holds k, page p (from 1). */
  private static String search(Map<String, String> form) throws JSONException {
    if (!"getApkByKeyword".equals(form.get("a"))) {
      return status("E500", "unknown action", new JSONArray());
    }
    String key = form.get("k").toLowerCase();
    List<AppInfo> matches = new ArrayList<>();
    for (int folder = 1; folder <= FOLDERS.length; folder++) {
      for (int i = 1; i <= APPS_PER_FOLDER; i++) {
        if (app(folder, i).getName().toLowerCase().contains(key)) matches.add(app(folder, i));
      }
    }
    JSONArray datas = new JSONArray();
    int first = (Integer.parseInt(form.get("p")) - 1) * SEARCH_PAGE;
    for (int i = first; i >= 0 && i < Math.min(first + SEARCH_PAGE, matches.size()); i++) {
      AppInfo app = matches.get(i);
      datas.put(new JSONObject().put("iconsrc", app.getIconUrl()).put("name", app.getName())
          .put("md5", app.getMd5()).put("typeNum", app.getTypeNum())
          .put("typeName", FOLDERS[app.getTypeNum() - 1]).put("downurl", app.getDownloadUrl())
          .put("versionName", app.getVersionName()).put("size", app.getSize()));
    }
    return status("200", matches.size() + " found", datas);
  }

  private static byte[] recoveryImage(String name) {
    byte[] image = new byte[48 * 1024];
    byte[] seed = ("ANDROID!" + name).getBytes(StandardCharsets.US_ASCII);
    for (int i = 0; i < image.length; i++) image[i] = seed[i % seed.length];
    return image;
  }

  /** The recovery images whose title holds the keyword (all for an empty one). */
  private static String recoveryList(String keyword) throws JSONException {
    JSONArray datas = new JSONArray();
    for (int i = 0; i < RECOVERY_IMAGES.length; i++) {
      String name = RECOVERY_IMAGES[i];
      String title = name.replace(".img", "").replace('-', ' ');
      if (!title.contains(keyword)) continue;
      byte[] image = recoveryImage(name);
      datas.put(new JSONObject().put("id", i + 1).put("size", image.length).put("title", title)
          .put("message", "Recovery for MTK phones").put("url", "http://api.market.example/files/" + name)
          .put("fileName", name).put("lastModified", 1700000000000L + i).put("md5", md5(image)));
    }
    return status("200", "ok", datas);
  }

  /** The market's messages for the installed packages it knows. */
  private static String softMessages(JSONArray apps) throws JSONException {
    JSONArray datas = new JSONArray();
    for (int i = 0; i < apps.length(); i++) {
      JSONObject app = apps.getJSONObject(i);
      Integer latest = KNOWN_PACKAGES.get(app.getString("packages"));
      if (latest == null) continue;
      String message = latest > app.getInt("versionNum") ? "Version " + latest + " is in the market" : "Up to date";
      datas.put(new JSONObject().put("packages", app.getString("packages")).put("message", message)
          .put("versionNum", latest).put("canRemove", 1));
    }
    return status("200", "ok", datas);
  }

  private static byte[] icon(int id) throws IOException {
    BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) image.setRGB(x, y, id * 0x10305);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(image, "png", out);
    return out.toByteArray();
  }

  /** An APK that nobody signed. */
  private static byte[] unsignedApk() throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (ZipOutputStream zip = new ZipOutputStream(out)) {
      zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
      zip.write("<manifest package=\"com.wellazo.toolbox\"/>".getBytes(StandardCharsets.UTF_8));
      zip.putNextEntry(new ZipEntry("classes.dex"));
      zip.write(new byte[64]);
    }
    return out.toByteArray();
  }

  static String md5(byte[] data) {
    try {
      return String.format("%032x", new java.math.BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static byte[] gzip(byte[] data) throws IOException {
    if (data == null) return null;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
      gzip.write(data);
    }
    return out.toByteArray();
  }

  private static byte[] gunzip(byte[] data) throws IOException {
    if (data.length == 0) return data;
    try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
      return in.readAllBytes();
    }
  }
}
