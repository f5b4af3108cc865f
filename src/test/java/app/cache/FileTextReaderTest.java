/*
 * Checks that FileTextReader gives the same 32-digit hex digest for a string and for a file
 * holding the same bytes, and how extractMd5 treats its input.
 */
package app.cache;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class FileTextReaderTest {

  @Test
  public void hashesTextFilesAndLines() throws Exception {
    assertEquals("900150983cd24fb0d6963f7d28e17f72", FileTextReader.encode("abc"));
    File file = File.createTempFile("md5", ".txt");
    Files.write(file.toPath(), new byte[] {'a', 'b', 'c'});
    // The temp file holds the three bytes of "abc", so a match shows that file hashing and string
    // hashing agree.
    assertEquals("900150983cd24fb0d6963f7d28e17f72", FileTextReader.computeMd5(file));
    file.delete();
    assertEquals("d41d8cd98f00b204e9800998ecf8427e", FileTextReader.encode(""));
    // extractMd5 gives an empty string for empty input, and for "IMEI 1" it equals encode of the
    // whole line.
    assertEquals("", FileTextReader.extractMd5(""));
    assertEquals(FileTextReader.encode("IMEI 1"), FileTextReader.extractMd5("IMEI 1"));
  }
}
