/*
 * Reads two system files as text and turns build.prop into ordered key-value pairs. readFile backs
 * both readers, and getInfo feeds its build.prop text to parse.
 */
package app.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class SystemInfo {

    private static String buildPropPath = "/system/build.prop";
    private static String procVersionPath = "/proc/version";

    public static String readBuildProp(){
        return readFile(new File(buildPropPath));
    }

    /**
     * Returns an empty string if the file is missing or cannot be opened; if a read fails partway,
     * the text read so far is returned.
     */
    private static String readFile(File file){
        StringBuilder sb = new StringBuilder();
        if(file.exists()){
            try {
                FileInputStream in = new FileInputStream(file);

                byte[] buff = new byte[1024];
                int len;
                // read gives -1 at end of file, which ends the loop; each chunk of up to 1024
                // bytes is decoded with the platform charset.
                while ((len = in.read(buff)) > -1) {
                    sb.append(new String(buff, 0, len));
                }
                in.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

    public static String readProcVersion(){
        return readFile(new File(procVersionPath));
    }

    /**
     * build.prop's key=value pairs, in file order.
     */
    public static Map<String, String> getInfo(){
        return parse(readBuildProp(), "=");
    }

    /**
     * One entry per line that holds the separator, comment lines left out: "ro.a = b" gives
     * ro.a -> b.
     */
    public static Map<String, String> parse(String text, String separator){
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (String line : text.split("\n")) {
            int at = line.indexOf(separator);
            // at > 0 skips lines with no separator or starting with it; only the first separator
            // splits, so a=b=c gives a -> b=c, and a repeated key keeps its first position but
            // takes the last value.
            if (at > 0 && !line.trim().startsWith("#")) {
                map.put(line.substring(0, at).trim(), line.substring(at + separator.length()).trim());
            }
        }
        return map;
    }
}
