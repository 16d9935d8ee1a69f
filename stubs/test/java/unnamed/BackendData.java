// Stand-in for the backend (https://fleet.example/api/v1/): the stand-in server's in-memory data, from stubs/seed.json.
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Stand-in for the backend (https://fleet.example/api/v1/): the in-memory data of the stand-in
 * server, loaded from the seed file (stubs/seed.json), with the small helpers its handlers share.
 * Seed times may be written relative to the start: "@now-2h", "@today+8h" (instants, midnight in
 * the organization's zone), "@date-1d" (a local date), "@month" (YYYY-MM).
 */
final class BackendData {
    static final ZoneId ZONE = ZoneId.of("Europe/Minsk");
    private static final Pattern REL = Pattern.compile("@(now|today|date|month)((?:[+-]\\d+[dhm])*)");
    private static final Pattern STEP = Pattern.compile("([+-])(\\d+)([dhm])");

    final Map<String, Map<String, Object>> organizations = new LinkedHashMap<>();
    final List<Map<String, Object>> users = new ArrayList<>();
    final List<Map<String, Object>> memberships = new ArrayList<>();
    /** Records by API base path ("vehicles", "maintenance/requests", ...). */
    final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    final Map<String, byte[]> fileBytes = new HashMap<>();

    @SuppressWarnings("unchecked")
    static BackendData load(Path seed) throws Exception {
        Map<String, Object> root = m(resolve(BackendJson.parse(Files.readString(seed, StandardCharsets.UTF_8)), Instant.now()));
        BackendData d = new BackendData();
        for (Object o : list(root.get("organizations"))) d.organizations.put(str(m(o), "id"), m(o));
        for (Object o : list(root.get("users"))) {
            m(o).putIfAbsent("version", 1L);
            d.users.add(m(o));
        }
        for (Object o : list(root.get("memberships"))) d.memberships.add(m(o));
        for (Map.Entry<String, Object> e : m(root.get("records")).entrySet()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object o : list(e.getValue())) {
                Map<String, Object> r = m(o);
                r.putIfAbsent("version", 1L);
                r.putIfAbsent("created_at", iso(Instant.now().minus(30, ChronoUnit.DAYS)));
                rows.add(r);
                if (e.getKey().equals("files")) d.fileBytes.put(str(r, "id"), render(r));
            }
            d.tables.put(e.getKey(), rows);
        }
        return d;
    }

    List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Seed files get real content: a PNG with the given text drawn on it, or a small PDF/CSV. */
    static byte[] render(Map<String, Object> file) throws Exception {
        String type = str(file, "content_type");
        String text = str(file, "text");
        file.remove("text");
        byte[] bytes;
        if (type.equals("application/pdf")) bytes = pdf(text);
        else if (type.startsWith("image/")) bytes = png(text);
        else bytes = text.getBytes(StandardCharsets.UTF_8);
        file.put("size", (long) bytes.length);
        return bytes;
    }

    static byte[] png(String text) throws Exception {
        BufferedImage img = new BufferedImage(640, 360, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 640, 360);
        g.setColor(Color.BLACK);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 48));
        int y = 120;
        for (String line : text.split("\n")) {
            g.drawString(line, 40, y);
            y += 70;
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A one-page PDF with the text in Helvetica (ASCII only). */
    static byte[] pdf(String text) {
        String safe = text.replaceAll("[^ -~]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 14 Tf 40 780 Td (" + safe + ") Tj ET";
        String[] objs = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int k = 0; k < objs.length; k++) {
            offsets.add(b.length());
            b.append(k + 1).append(" 0 obj\n").append(objs[k]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) b.append(String.format("%010d 00000 n \n", off));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }

    // ---- relative seed times ----

    @SuppressWarnings("unchecked")
    static Object resolve(Object v, Instant now) {
        if (v instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) e.setValue(resolve(e.getValue(), now));
            return v;
        }
        if (v instanceof List) {
            List<Object> l = (List<Object>) v;
            for (int k = 0; k < l.size(); k++) l.set(k, resolve(l.get(k), now));
            return v;
        }
        if (v instanceof String && ((String) v).startsWith("@")) {
            Matcher mt = REL.matcher((String) v);
            if (!mt.matches()) return v;
            ZonedDateTime t = now.atZone(ZONE).truncatedTo(ChronoUnit.SECONDS);
            if (!mt.group(1).equals("now")) t = t.truncatedTo(ChronoUnit.DAYS);
            Matcher st = STEP.matcher(mt.group(2));
            while (st.find()) {
                long n = Long.parseLong(st.group(2)) * (st.group(1).equals("-") ? -1 : 1);
                t = st.group(3).equals("d") ? t.plusDays(n) : st.group(3).equals("h") ? t.plusHours(n) : t.plusMinutes(n);
            }
            switch (mt.group(1)) {
                case "date": return t.toLocalDate().toString();
                case "month": return t.toLocalDate().toString().substring(0, 7);
                default: return iso(t.toInstant());
            }
        }
        return v;
    }

    // ---- small helpers ----

    static String iso(Instant t) {
        return t.truncatedTo(ChronoUnit.SECONDS).toString();
    }

    static String now() {
        return iso(Instant.now());
    }

    static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    /** An ISO instant or a local date (taken as midnight in the zone); null when blank or unreadable. */
    static Instant instant(Object v) {
        if (v == null || v.toString().isEmpty()) return null;
        String s = v.toString();
        try {
            return Instant.parse(s);
        } catch (DateTimeParseException e) {
            try {
                return ZonedDateTime.parse(s).toInstant();
            } catch (DateTimeParseException e2) {
                try {
                    return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s).atStartOfDay(ZONE).toInstant();
                } catch (DateTimeParseException e3) {
                    return null;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> m(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    static String str(Map<String, Object> r, String k) {
        Object v = r == null ? null : r.get(k);
        return v == null ? "" : v.toString();
    }

    static double num(Map<String, Object> r, String k) {
        Object v = r == null ? null : r.get(k);
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return v == null || v.toString().isBlank() ? 0 : Double.parseDouble(v.toString().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(Map<String, Object> r, String k) {
        Object v = r == null ? null : r.get(k);
        return v instanceof Boolean ? (Boolean) v : v != null && v.toString().equals("true");
    }

    /** Whole numbers as Long, others rounded to cents. */
    static Object money(double v) {
        double r = Math.round(v * 100) / 100.0;
        return r == Math.rint(r) ? (Object) (long) r : (Object) r;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) r.put((String) kv[k], kv[k + 1]);
        return r;
    }

    static Map<String, Object> items(List<?> l) {
        return obj("items", l);
    }

    /** Digits of a phone in +375 form, so "+375 29 100-00-03", "80291000003" and "375291000003" match. */
    static String phoneKey(String phone) {
        String d = phone == null ? "" : phone.replaceAll("\\D", "");
        if (d.startsWith("80") && d.length() == 11) d = "375" + d.substring(2);
        if (d.length() == 9) d = "375" + d;
        return d;
    }
}
