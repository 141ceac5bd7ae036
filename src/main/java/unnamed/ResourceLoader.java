/*
 * Reads game resources by their index into resourcePaths. loadData collects a file's bytes in
 * 1024-byte chunks until the stream ends, and loadImage hands the path to Image.createImage; both
 * turn an IOException into a RuntimeException.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class ResourceLoader implements GameResources {

    // The whole file is read, whatever its length: dataTable holds the sizes of the original files.
    final byte[] loadData(int index) {
        try {
            InputStream in = getClass().getResourceAsStream(resourcePaths[index]);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[1024];
            int read;
            while ((read = in.read(chunk)) > 0) {
                out.write(chunk, 0, read);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            // The message is the path of the resource that failed, so the error names the file.
            throw new RuntimeException(resourcePaths[index]);
        }
    }

    static Image loadImage(int index) {
        try {
            return Image.createImage(resourcePaths[index]);
        } catch (IOException e) {
            throw new RuntimeException(resourcePaths[index]);
        }
    }
}
