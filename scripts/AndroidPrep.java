/*
 * Prepares Android resources and R classes for an aapt 1 build in two separate runs, chosen by the
 * first argument. The res run gathers the app's res folder and each unpacked AAR's res, collects
 * every macro across them first, then copies each source into its own numbered folder, leaving out
 * folders for API 30 and up, moving navigation files under xml and passing XML through rewrite. It
 * records the app's navigation file names in aapt-navigation.txt, which the r run reads back
 * together with aapt-out/R.txt, so res must run, and aapt must produce R.txt, before r. The r run
 * writes R.java files and the test config only when their text changed.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build helper run by scripts/android-prep.sh through the JDK source launcher.
 * <ul>
 * <li>{@code res BASE TARGET}: copies src/main/res and each unpacked AAR's res into
 * target/aapt-res-in/NNN/res, rewriting what Debian's aapt 1 cannot read.</li>
 * <li>{@code r BASE TARGET}: writes the app's R from aapt's R.txt, an R for each AAR package
 * with the names of its own R.txt, and Robolectric's test_config.properties.</li>
 * </ul>
 */
public class AndroidPrep {

    /**
     * Package of the app's R class, also written as the custom package in the Robolectric config.
     */
    static final String APP_PACKAGE = "com.dalveno.seliconPlus.dblPharma";

    public static void main(String[] args) throws IOException {
        // args[0] picks the run, args[1] is the project base and args[2] the build target folder;
        // any first argument other than res runs the R step.
        Path base = Paths.get(args[1]).toAbsolutePath();
        Path target = Paths.get(args[2]).toAbsolutePath();
        if (args[0].equals("res")) {
            prepareResources(base, target);
        } else {
            writeRClasses(base, target);
        }
    }

    // ---------------------------------------------------------------- resources

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Two patterns because format may come before or after an android: name; both keep only the
     * name.
     */
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"");
    static final Pattern ANDROID_ATTR_FORMAT_FIRST = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")");
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    /**
     * Lazy matching stops at the first /> or </attr>, so an attr with enum or flag children is
     * taken as one piece.
     */
    static final Pattern ATTR_IN_STYLEABLE = Pattern.compile("<attr\\s+name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");
    /**
     * Captures a trailing -vNN qualifier, for example 31 from values-night-v31.
     */
    static final Pattern HIGH_API = Pattern.compile(".*-v(\\d+)$");

    static void prepareResources(Path base, Path target) throws IOException {
        Path out = target.resolve("aapt-res-in");
        // Cleared first: stale files of a former run would stay, and Files.copy below fails if a
        // target already exists.
        deleteTree(out);
        List<Path> sources = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        // The app's res, when present, is the first source and so lands in folder 000.
        if (Files.isDirectory(appRes)) {
            sources.add(appRes);
        }
        Path aars = target.resolve("aar");
        if (Files.isDirectory(aars)) {
            try (Stream<Path> s = Files.list(aars)) {
                // AAR folders are taken in sorted path order, so folder numbers and macro
                // overrides stay the same between runs.
                s.sorted().map(p -> p.resolve("res")).filter(Files::isDirectory).forEach(sources::add);
            }
        }
        // Macros are defined in one library and used in others: collect them all first.
        Map<String, String> macros = new HashMap<>();
        for (Path res : sources) {
            for (Path f : xmlFiles(res)) {
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    Matcher m = MACRO.matcher(read(f));
                    while (m.find()) {
                        // A macro defined twice keeps the value seen last, that of the later
                        // library in source order.
                        macros.put(m.group(1), m.group(2).trim());
                    }
                }
            }
        }
        // Only the app's navigation file names are recorded, without extension and without
        // duplicates.
        Set<String> navigation = new LinkedHashSet<>();
        int n = 0;
        for (Path res : sources) {
            // Each source gets its own folder 000, 001 and so on, so same-named files of different
            // libraries never overwrite each other.
            Path dest = out.resolve(String.format("%03d", n++)).resolve("res");
            for (Path f : allFiles(res)) {
                String dir = f.getParent().getFileName().toString();
                Matcher api = HIGH_API.matcher(dir);
                // Folders for API 30 or higher are skipped: drawable-v31 is left out, drawable-v29
                // is kept.
                if (api.matches() && Integer.parseInt(api.group(1)) >= 30) {
                    continue;
                }
                String destDir = dir;
                if (dir.startsWith("navigation")) {
                    destDir = "xml" + dir.substring("navigation".length());
                    // Identity holds only for the app's res, since appRes is the very object added
                    // to sources.
                    if (res == appRes) {
                        navigation.add(stripExtension(f.getFileName().toString()));
                    }
                }
                Path to = dest.resolve(destDir).resolve(f.getFileName().toString());
                Files.createDirectories(to.getParent());
                if (!f.getFileName().toString().endsWith(".xml")) {
                    Files.copy(f, to);
                    continue;
                }
                // The values test uses the original folder name, so values-de gets the values
                // rewrites too.
                String text = rewrite(read(f), dir.startsWith("values"), macros);
                Files.write(to, text.getBytes(StandardCharsets.UTF_8));
            }
            // n is 1 only after the first source, so the compat attribute is declared once, in
            // folder 000.
            if (n == 1) {
                // One definition of the local attribute that stands in for android:lStar.
                Path compat = dest.resolve("values/aapt_compat.xml");
                Files.createDirectories(compat.getParent());
                Files.write(compat, ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n"
                        + "    <attr name=\"android_lStar\" format=\"float\"/>\n</resources>\n")
                        .getBytes(StandardCharsets.UTF_8));
            }
        }
        // One name per line; the r run reads it back to build R.navigation.
        Files.write(target.resolve("aapt-navigation.txt"), navigation);
    }

    /**
     * Resolves macro references and navigation links in every XML file, then applies one of two
     * rewrite sets chosen by values.
     */
    static String rewrite(String text, boolean values, Map<String, String> macros) {
        if (text.contains("@macro/")) {
            // quoteReplacement keeps a $ or backslash in a macro value literal; an unknown macro
            // name becomes @null.
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String v = macros.getOrDefault(m.group(1), "@null");
                m.appendReplacement(sb, Matcher.quoteReplacement(v));
            }
            m.appendTail(sb);
            text = sb.toString();
        }
        text = text.replace("@navigation/", "@xml/");
        if (values) {
            text = MACRO.matcher(text).replaceAll("");
            // For example <id name="foo"/> becomes <item type="id" name="foo"/>.
            text = ID_TAG.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
            text = ANDROID_ATTR_FORMAT.matcher(text).replaceAll("$1");
            text = ANDROID_ATTR_FORMAT_FIRST.matcher(text).replaceAll("<attr $1");
            // For example <dimen name="w">50%</dimen> becomes <item name="w"
            // type="dimen">50%</item>.
            text = FRACTION_DIMEN.matcher(text).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
            // Renames the android:lStar declaration to the local android_lStar; outside values
            // files the attribute is removed instead.
            text = text.replace("<attr name=\"android:lStar\"", "<attr name=\"android_lStar\"");
            Matcher s = STYLEABLE.matcher(text);
            StringBuilder sb = new StringBuilder();
            // Within each styleable an attr named twice keeps only its first entry, so a, b, a
            // becomes a, b; seen restarts for every styleable.
            while (s.find()) {
                Set<String> seen = new LinkedHashSet<>();
                Matcher a = ATTR_IN_STYLEABLE.matcher(s.group(2));
                StringBuilder body = new StringBuilder();
                while (a.find()) {
                    a.appendReplacement(body, seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
                }
                a.appendTail(body);
                s.appendReplacement(sb, Matcher.quoteReplacement(s.group(1) + body + s.group(3)));
            }
            s.appendTail(sb);
            text = sb.toString();
        } else {
            // Only a reference right after a quote changes, so "@id/x" becomes "@+id/x", which
            // declares the id where it is used.
            text = text.replace("\"@id/", "\"@+id/");
            text = text.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
        }
        return text;
    }

    // ---------------------------------------------------------------- R classes

    static final Pattern SYMBOL = Pattern.compile("^(int(?:\\[\\])?) (\\w+) (\\w+) (.*)$");

    /**
     * Values come from the app's R.txt, with fallbacks for names it lacks; a library's own R.txt
     * only decides which names its R lists.
     */
    static void writeRClasses(Path base, Path target) throws IOException {
        Path rTxt = target.resolve("aapt-out/R.txt");
        Map<String, Map<String, String[]>> app = readSymbols(rTxt);
        // R.navigation.X has the id of R.xml.X, since aapt 1 has no navigation type.
        Map<String, String[]> xml = app.getOrDefault("xml", Map.of());
        Map<String, String[]> nav = new TreeMap<>();
        // Throws if the res run has not written this file; a name missing from the xml type is
        // skipped.
        for (String name : Files.readAllLines(target.resolve("aapt-navigation.txt"))) {
            if (xml.containsKey(name)) {
                nav.put(name, xml.get(name));
            }
        }
        if (!nav.isEmpty()) {
            app.put("navigation", nav);
        }
        Path gen = target.resolve("generated-sources/aapt");
        Set<String> written = new LinkedHashSet<>();
        // App fields are written final, and its package is recorded first so an AAR declaring the
        // same package is skipped.
        writeR(gen, APP_PACKAGE, app, true);
        written.add(APP_PACKAGE);
        Path aars = target.resolve("aar");
        if (Files.isDirectory(aars)) {
            List<Path> dirs;
            try (Stream<Path> s = Files.list(aars)) {
                dirs = s.sorted().toList();
            }
            for (Path dir : dirs) {
                Path libR = dir.resolve("R.txt");
                Path manifest = dir.resolve("AndroidManifest.xml");
                // An AAR with no R.txt, an empty one, or no manifest gets no R class.
                if (!Files.isRegularFile(libR) || Files.size(libR) == 0 || !Files.isRegularFile(manifest)) {
                    continue;
                }
                Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(read(manifest));
                // Uses the first package attribute; add returns false for a package already
                // written, so each package gets one R, from the first AAR in sorted order.
                if (!pm.find() || !written.add(pm.group(1))) {
                    continue;
                }
                Map<String, Map<String, String[]>> own = readSymbols(libR);
                Map<String, Map<String, String[]>> valued = new TreeMap<>();
                for (Map.Entry<String, Map<String, String[]>> type : own.entrySet()) {
                    Map<String, String[]> names = new TreeMap<>();
                    for (Map.Entry<String, String[]> e : type.getValue().entrySet()) {
                        // A name missing from the app's R.txt falls back to 0 for int and to an
                        // empty { } for int[].
                        String[] v = app.getOrDefault(type.getKey(), Map.of()).get(e.getKey());
                        if (v == null) {
                            v = new String[] {e.getValue()[0], e.getValue()[0].equals("int") ? "0" : "{ }"};
                        }
                        names.put(e.getKey(), v);
                    }
                    valued.put(type.getKey(), names);
                }
                // Library fields stay non-final, so they are not compile-time constants and are
                // read at run time rather than inlined into callers.
                writeR(gen, pm.group(1), valued, false);
            }
        }
        Path config = target.resolve("generated-test-resources/robolectric/com/android/tools/test_config.properties");
        writeIfChanged(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("app-res.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /**
     * Parses lines such as int[] styleable Foo { 1, 2 } into type, then name, then Java type and
     * value text; types come out sorted, names in file order, and lines that do not match are
     * ignored.
     */
    static Map<String, Map<String, String[]>> readSymbols(Path file) throws IOException {
        Map<String, Map<String, String[]>> types = new TreeMap<>();
        for (String line : Files.readAllLines(file)) {
            Matcher m = SYMBOL.matcher(line.trim());
            if (m.matches()) {
                types.computeIfAbsent(m.group(2), k -> new LinkedHashMap<>())
                        .put(m.group(3), new String[] {m.group(1), m.group(4)});
            }
        }
        return types;
    }

    static void writeR(Path gen, String pkg, Map<String, Map<String, String[]>> types, boolean fin)
            throws IOException {
        String mod = fin ? "public static final " : "public static ";
        StringBuilder sb = new StringBuilder("package ").append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String[]>> type : types.entrySet()) {
            sb.append("  public static final class ").append(type.getKey()).append(" {\n");
            for (Map.Entry<String, String[]> e : type.getValue().entrySet()) {
                String[] v = e.getValue();
                // An int value is used as written; an array { 1, 2 } becomes new int[] { 1, 2 }.
                String value = v[0].equals("int") ? v[1] : "new int[] " + v[1];
                sb.append("    ").append(mod).append(v[0]).append(' ').append(e.getKey())
                        .append(" = ").append(value).append(";\n");
            }
            sb.append("  }\n");
        }
        sb.append("}\n");
        writeIfChanged(gen.resolve(pkg.replace('.', '/')).resolve("R.java"), sb.toString());
    }

    // ---------------------------------------------------------------- files

    static List<Path> allFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(Files::isRegularFile).sorted().toList();
        }
    }

    static List<Path> xmlFiles(Path dir) throws IOException {
        return allFiles(dir).stream().filter(p -> p.toString().endsWith(".xml")).toList();
    }

    static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    static String stripExtension(String name) {
        int dot = name.indexOf('.');
        // Cuts at the first dot: main_nav.xml gives main_nav, a.b.xml gives a.
        return dot < 0 ? name : name.substring(0, dot);
    }

    static void writeIfChanged(Path p, String text) throws IOException {
        // An identical file is not touched, so its modification time stays.
        if (Files.exists(p) && read(p).equals(text)) {
            return;
        }
        Files.createDirectories(p.getParent());
        Files.write(p, text.getBytes(StandardCharsets.UTF_8));
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) {
            return;
        }
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts each child before its parent, out/000/res before out/000, so
            // folders are empty when deleted.
            for (Path f : s.sorted((a, b) -> b.compareTo(a)).toList()) {
                Files.delete(f);
            }
        }
    }
}
