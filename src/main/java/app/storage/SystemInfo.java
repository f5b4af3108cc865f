package app.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SystemInfo {

    private static String buildPropPath = "/system/build.prop";
    private static String procVersionPath = "/proc/version";

    public static String readBuildProp(){
        return readFile(new File(buildPropPath));
    }

    private static String readFile(File file){
        StringBuilder sb = new StringBuilder();
        if(file.exists()){
            try {
                FileInputStream in = new FileInputStream(file);

                byte[] buff = new byte[1024];
                int len;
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
}
