package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app's backend: its plain placeholder images, solid-colour PNGs made here. The
 * image pack is the zip AppResourceDownload unzips into app_images_v3: one
 * "chapters_img_v3/&lt;name&gt;.txt" per name, holding the PNG as Base64 (what
 * ChapterImageLoader.loadLocalImage reads).
 */
final class Images {
    /** The path of the image pack, as in AppResourceDownload's URL. */
    static final String PACK_PATH = "app_resources/reader/3.0.0.zip";

    private Images() {
    }

    static byte[] pack(Iterable<String> names) throws IOException {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry("chapters_img_v3/" + name + ".txt"));
                out.write(Base64.getEncoder().encode(png(48, 48, colourOf(name))));
                out.closeEntry();
            }
        }
        return zip.toByteArray();
    }

    /** A stable mid-tone colour per name. */
    static int colourOf(String name) {
        int h = name.hashCode();
        return 0x404040 | (h & 0x7f7f7f);
    }

    /** "#RRGGBB" to 0xRRGGBB; grey when malformed. */
    static int parseColour(String text) {
        try {
            return Integer.parseInt(text.replace("#", ""), 16) & 0xffffff;
        } catch (RuntimeException e) {
            return 0x808080;
        }
    }

    /** A width x height PNG of one RGB colour. */
    static byte[] png(int width, int height, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < width; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(compressed, new Deflater(9))) {
            raw.writeTo(deflate);
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(width);
        ihdr.writeInt(height);
        ihdr.write(new byte[] {8, 2, 0, 0, 0}); // 8-bit RGB, no interlace
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
