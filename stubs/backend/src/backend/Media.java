package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Small sample media made on request, served under /media/ by file extension:
 * .png a placeholder image (?w=&h= size it; default 320x240), .pdf a score of a few pages
 * (?pages=), .wav/.mp3 a short tone (WAV data either way; ?s= seconds), .lrc a lyric for that tone,
 * .html a tiny page for web links, .apk an empty package for the update download. Colour, pitch
 * and title follow the file name, so different items look and sound different. Files uploaded to
 * /card/upload are served from /media/upload/ by Backend itself.
 */
final class Media {
    private Media() {
    }

    static Backend.Raw serve(Backend.Req q) {
        String path = q.path;
        String file = path.substring(path.lastIndexOf('/') + 1);
        int dot = file.lastIndexOf('.');
        String name = dot < 0 ? file : file.substring(0, dot), ext = dot < 0 ? "" : file.substring(dot + 1).toLowerCase();
        int seed = path.hashCode();
        String title = q.str("title", name);
        switch (ext) {
            case "png":
            case "jpg":
            case "jpeg":
                return new Backend.Raw(200, "image/png", png(clamp(q.integer("w", 320)), clamp(q.integer("h", 240)), seed));
            case "pdf":
                return new Backend.Raw(200, "application/pdf", pdf(title, Math.max(1, Math.min(50, q.integer("pages", 5)))));
            case "wav":
            case "mp3":
                return new Backend.Raw(200, "audio/wav", wav(Math.max(1, Math.min(30, q.integer("s", 3))), 220 + Math.floorMod(seed, 440)));
            case "lrc":
                return new Backend.Raw(200, "text/plain;charset=utf-8", lrc(title, Math.max(1, Math.min(30, q.integer("s", 3)))).getBytes(StandardCharsets.UTF_8));
            case "apk": // an update package: an empty zip archive (the download and install prompt only need the file)
                return new Backend.Raw(200, "application/vnd.android.package-archive", new byte[] {0x50, 0x4b, 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
            case "html":
                return new Backend.Raw(200, "text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1><p>Stand-in page served by the local backend.</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
            default:
                return new Backend.Raw(404, "text/plain", ("no media: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static int clamp(int v) {
        return Math.max(1, Math.min(2048, v));
    }

    /** An RGB PNG: a colour from the seed, a lighter diagonal band and a dark frame. */
    static byte[] png(int w, int h, int seed) {
        int r = 60 + Math.floorMod(seed, 150), g = 60 + Math.floorMod(seed >> 8, 150), b = 60 + Math.floorMod(seed >> 16, 150);
        byte[] raw = new byte[h * (1 + 3 * w)];
        int k = 0;
        for (int y = 0; y < h; y++) {
            raw[k++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                boolean frame = x < 2 || y < 2 || x >= w - 2 || y >= h - 2;
                boolean band = Math.abs(x * h / Math.max(1, w) - y) < Math.max(2, h / 12);
                int f = frame ? 40 : band ? 160 : 100;
                raw[k++] = (byte) (r * f / 100 > 255 ? 255 : r * f / 100);
                raw[k++] = (byte) (g * f / 100 > 255 ? 255 : g * f / 100);
                raw[k++] = (byte) (b * f / 100 > 255 ? 255 : b * f / 100);
            }
        }
        Deflater z = new Deflater();
        z.setInput(raw);
        z.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!z.finished()) idat.write(buf, 0, z.deflate(buf));
        z.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0}; // 8-bit RGB
        put32(ihdr, 0, w);
        put32(ihdr, 4, h);
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4], crc = new byte[4], t = type.getBytes(StandardCharsets.US_ASCII);
        put32(len, 0, data.length);
        CRC32 c = new CRC32();
        c.update(t);
        c.update(data);
        put32(crc, 0, (int) c.getValue());
        out.write(len, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(crc, 0, 4);
    }

    private static void put32(byte[] a, int at, int v) {
        a[at] = (byte) (v >>> 24);
        a[at + 1] = (byte) (v >>> 16);
        a[at + 2] = (byte) (v >>> 8);
        a[at + 3] = (byte) v;
    }

    /** A PDF of A4 pages, each with the title, a page number and five staves. */
    static byte[] pdf(String title, int pages) {
        String t = title.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        List<String> objs = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) kids.append(3 + 2 * p).append(" 0 R ");
        objs.add("<< /Type /Catalog /Pages 2 0 R >>");
        objs.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        for (int p = 0; p < pages; p++) {
            StringBuilder s = new StringBuilder("BT /F1 20 Tf 72 780 Td (" + t + ") Tj ET\n");
            s.append("BT /F1 10 Tf 280 40 Td (").append(p + 1).append(" / ").append(pages).append(") Tj ET\n0.6 w\n");
            for (int staff = 0; staff < 5; staff++) {
                for (int line = 0; line < 5; line++) {
                    int y = 700 - staff * 130 - line * 8;
                    s.append("60 ").append(y).append(" m 535 ").append(y).append(" l S\n");
                }
            }
            String stream = s.toString();
            objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents " + (4 + 2 * p)
                    + " 0 R /Resources << /Font << /F1 " + (3 + 2 * pages) + " 0 R >> >> >>");
            objs.add("<< /Length " + stream.length() + " >>\nstream\n" + stream + "endstream");
        }
        objs.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] off = new int[objs.size()];
        for (int i = 0; i < objs.size(); i++) {
            off[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n");
        for (int o : off) out.append(String.format("%010d 00000 n \n", o));
        out.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** 16-bit mono 8 kHz WAV: a tone with a short fade in and out. */
    static byte[] wav(int seconds, int hz) {
        int rate = 8000, n = rate * seconds, dataLen = n * 2;
        byte[] a = new byte[44 + dataLen];
        byte[] hdr = ("RIFF----WAVEfmt ").getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(hdr, 0, a, 0, hdr.length);
        le32(a, 4, 36 + dataLen);
        le32(a, 16, 16);
        le16(a, 20, 1); // PCM
        le16(a, 22, 1); // mono
        le32(a, 24, rate);
        le32(a, 28, rate * 2);
        le16(a, 32, 2);
        le16(a, 34, 16);
        System.arraycopy("data".getBytes(StandardCharsets.US_ASCII), 0, a, 36, 4);
        le32(a, 40, dataLen);
        for (int i = 0; i < n; i++) {
            double env = Math.min(1, Math.min(i, n - i) / (rate * 0.05));
            le16(a, 44 + 2 * i, (int) (Math.sin(2 * Math.PI * hz * i / rate) * 8000 * env));
        }
        return a;
    }

    private static void le16(byte[] a, int at, int v) {
        a[at] = (byte) v;
        a[at + 1] = (byte) (v >> 8);
    }

    private static void le32(byte[] a, int at, int v) {
        le16(a, at, v);
        le16(a, at + 2, v >> 16);
    }

    static String lrc(String title, int seconds) {
        StringBuilder s = new StringBuilder("[ti:" + title + "]\n[ar:本地示例]\n[al:示例专辑]\n[by:backend]\n");
        for (int i = 0; i < seconds * 2; i++) {
            s.append(String.format("[%02d:%02d.%02d]", i / 120, (i / 2) % 60, (i % 2) * 50))
                    .append(i == 0 ? title : "第" + (i + 1) + "句 示例歌词").append('\n');
        }
        return s.toString();
    }
}
