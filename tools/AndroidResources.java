import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The Android build step, run by Maven (exec-maven-plugin, generate-sources) with the JDK's single-file launcher:
 * java tools/AndroidResources.java BASEDIR BUILDDIR FRAMEWORK_RES_APK
 *
 * 1. unpacks each AAR's classes.jar (+ libs/*.jar) into target/classes (test-only AARs into target/test-classes);
 * 2. copies each AAR's res/ with the fix-ups aapt v1 needs (target/android/aar-res);
 * 3. builds a framework supplement APK with the android.R names of android-all that framework-res.apk lacks;
 * 4. builds the SQLite assets from src/main/data/NAME.sql (sqlite3) beside src/main/assets;
 * 5. runs aapt: R.java for the app and every AAR package, and target/android/resources.ap_;
 * 6. writes Robolectric's test_config.properties.
 * Nothing is redone when no input changed.
 */
public class AndroidResources {
    static Path base, build, android;
    static String frameworkRes;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        build = Paths.get(args[1]).toAbsolutePath();
        frameworkRes = args[2];
        android = build.resolve("android");
        Files.createDirectories(android);
        List<Path> mainAars = classpath(android.resolve("aars-main.txt"));
        List<Path> allAars = classpath(android.resolve("aars-all.txt"));
        List<Path> androidAll = classpath(android.resolve("android-all.txt"));
        List<Path> testAars = new ArrayList<>(allAars);
        testAars.removeAll(mainAars);

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path res = base.resolve("src/main/res");
        Path assets = base.resolve("src/main/assets");
        Path data = base.resolve("src/main/data");
        String stamp = stamp(mainAars, testAars, Stream.concat(Stream.of(manifest, res, assets, data,
                base.resolve("tools/AndroidResources.java"), Paths.get(frameworkRes)), androidAll.stream()).toArray(Path[]::new));
        Path stampFile = android.resolve("stamp.txt");
        Path apk = android.resolve("resources.ap_");
        if (Files.exists(stampFile) && Files.exists(apk) && Files.exists(build.resolve("classes/androidx"))
                && new String(Files.readAllBytes(stampFile), StandardCharsets.UTF_8).equals(stamp)) {
            System.out.println("android resources up to date");
            writeTestConfig(manifest, apk);
            return;
        }

        // 1 + 2: AARs
        Path aarRes = android.resolve("aar-res");
        deleteTree(aarRes);
        List<String> extraPackages = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        for (Path aar : mainAars) {
            Path out = aarRes.resolve(aar.getFileName().toString().replace(".aar", ""));
            String pkg = unpackAar(aar, build.resolve("classes"), out);
            if (pkg != null && !extraPackages.contains(pkg)) extraPackages.add(pkg);
            if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res"));
        }
        for (Path aar : testAars) unpackAar(aar, build.resolve("test-classes"), null);
        fixUpAarRes(resDirs);

        // 3: framework supplement
        Path supplement = frameworkSupplement(androidAll);

        // 4: assets
        Path assetsOut = android.resolve("assets");
        deleteTree(assetsOut);
        Files.createDirectories(assetsOut);
        if (Files.isDirectory(assets)) copyTree(assets, assetsOut);
        if (Files.isDirectory(data)) {
            try (Stream<Path> s = Files.walk(data)) {
                for (Path sql : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".sql")).sorted()::iterator) {
                    String rel = data.relativize(sql).toString();
                    Path db = assetsOut.resolve(rel.substring(0, rel.length() - 4));
                    Files.createDirectories(db.getParent());
                    Files.deleteIfExists(db);
                    run(List.of("sqlite3", "-bail", db.toString()), sql.toFile(), null);
                }
            }
        }

        // 5: aapt
        Path gen = build.resolve("generated-sources/android-r");
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(res);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-S", res.toString()));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        cmd.addAll(List.of("-A", assetsOut.toString(), "-I", frameworkRes, "-I", supplement.toString(),
                "--extra-packages", String.join(":", extraPackages), "-J", gen.toString(), "-F", apk.toString()));
        Files.deleteIfExists(apk);
        run(cmd, null, android.resolve("aapt.log"));

        writeTestConfig(manifest, apk);
        Files.write(stampFile, stamp.getBytes(StandardCharsets.UTF_8));
        System.out.println("android resources built: " + extraPackages.size() + " library R packages");
    }

    static List<Path> classpath(Path file) throws IOException {
        List<Path> list = new ArrayList<>();
        if (!Files.exists(file)) return list;
        for (String p : new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim().split(File.pathSeparator))
            if (!p.isEmpty()) list.add(Paths.get(p));
        return list;
    }

    static String stamp(List<Path> main, List<Path> test, Path... inputs) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Path p : main) sb.append("m ").append(p).append(' ').append(Files.getLastModifiedTime(p)).append('\n');
        for (Path p : test) sb.append("t ").append(p).append(' ').append(Files.getLastModifiedTime(p)).append('\n');
        for (Path in : inputs) {
            if (!Files.exists(in)) continue;
            try (Stream<Path> s = Files.walk(in)) {
                for (Path p : (Iterable<Path>) s.sorted()::iterator)
                    sb.append(p).append(' ').append(Files.getLastModifiedTime(p)).append(' ').append(Files.size(p)).append('\n');
            }
        }
        return sb.toString();
    }

    /** Unpacks classes.jar and libs/*.jar into classesDir, res/ into resOut; returns the R package or null. */
    static String unpackAar(Path aar, Path classesDir, Path resOut) throws IOException {
        String manifest = null;
        boolean hasR = false;
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    unzipClasses(new ByteArrayInputStream(zin.readAllBytes()), classesDir);
                } else if (resOut != null && name.startsWith("res/")) {
                    Path target = resOut.resolve(name);
                    Files.createDirectories(target.getParent());
                    Files.write(target, zin.readAllBytes());
                } else if (name.equals("AndroidManifest.xml")) {
                    manifest = new String(zin.readAllBytes(), StandardCharsets.UTF_8);
                } else if (name.equals("R.txt")) {
                    hasR = zin.readAllBytes().length > 0;
                }
            }
        }
        if (!hasR || manifest == null || resOut == null) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
        return m.find() ? m.group(1) : null;
    }

    static void unzipClasses(InputStream jar, Path dir) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(jar)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String name = e.getName();
                if (e.isDirectory() || name.startsWith("META-INF/") || name.endsWith("module-info.class")) continue;
                Path target = dir.resolve(name);
                Files.createDirectories(target.getParent());
                Files.write(target, zin.readAllBytes());
            }
        }
    }

    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable[^>]*>.*?</declare-styleable>", Pattern.DOTALL);
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\s+([^>]*?)name=\"(android:[^\"]+)\"([^>]*?)(/>|>)");

    /** Rewrites AAPT2-only syntax into what aapt v1 reads. */
    static void fixUpAarRes(List<Path> resDirs) throws IOException {
        Map<String, String> macros = new HashMap<>();
        List<Path> files = new ArrayList<>();
        for (Path d : resDirs) try (Stream<Path> s = Files.walk(d)) { s.filter(p -> p.toString().endsWith(".xml")).forEach(files::add); }
        for (Path f : files) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(read(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String dir = f.getParent().getFileName().toString();
            String s = read(f), orig = s;
            if (dir.startsWith("values")) {
                s = MACRO.matcher(s).replaceAll("");
                s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                s = PERCENT_DIMEN.matcher(s).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                StringBuffer sb = new StringBuffer();
                Matcher st = STYLEABLE.matcher(s);
                while (st.find()) st.appendReplacement(sb, Matcher.quoteReplacement(fixStyleable(st.group())));
                st.appendTail(sb);
                s = sb.toString();
            } else if (dir.startsWith("layout")) {
                s = s.replace("\"@id/", "\"@+id/");
            }
            for (int i = 0; i < 5 && s.contains("@macro/"); i++)
                for (Map.Entry<String, String> e : macros.entrySet()) s = s.replace("@macro/" + e.getKey() + "<", e.getValue() + "<")
                        .replace("\"@macro/" + e.getKey() + "\"", "\"" + e.getValue() + "\"");
            if (!s.equals(orig)) Files.write(f, s.getBytes(StandardCharsets.UTF_8));
        }
    }

    static String fixStyleable(String block) {
        Set<String> seen = new HashSet<>();
        StringBuffer sb = new StringBuffer();
        Matcher m = ANDROID_ATTR.matcher(block);
        while (m.find()) {
            String name = m.group(2);
            String rest = (m.group(1) + m.group(3)).replaceAll("format=\"[^\"]*\"", "").trim();
            String rep = seen.add(name) ? "<attr name=\"" + name + "\"" + (rest.isEmpty() ? "" : " " + rest) + m.group(4) : "";
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** An APK of package "android" (id 0x01) declaring the android.R names of android-all that framework-res.apk lacks. */
    static Path frameworkSupplement(List<Path> androidAll) throws Exception {
        Path out = android.resolve("framework-supplement.apk");
        Path dir = android.resolve("framework-supplement");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Set<String> known = new HashSet<>();
        Matcher m = Pattern.compile("android:\\^?(\\w+?)(?:-private)?/(\\w+):").matcher(capture(List.of("aapt", "dump", "resources", frameworkRes)));
        while (m.find()) known.add(m.group(1) + "/" + m.group(2));
        StringBuilder values = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
        int count = 0;
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.get(0).toUri().toURL()}, null)) {
            for (String type : List.of("attr", "color", "dimen", "bool", "integer", "string", "id", "drawable")) {
                Class<?> c = cl.loadClass("android.R$" + type);
                Map<Integer, Integer> bytes = new HashMap<>();
                List<java.lang.reflect.Field> fields = new ArrayList<>();
                for (java.lang.reflect.Field f : c.getFields())
                    if (f.getType() == int.class && java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                        fields.add(f);
                        bytes.merge((f.getInt(null) >> 16) & 0xff, 1, Integer::sum);
                    }
                int usual = Collections.max(bytes.entrySet(), Map.Entry.comparingByValue()).getKey();
                for (java.lang.reflect.Field f : fields) {
                    int id = f.getInt(null);
                    if (((id >> 16) & 0xff) != usual || known.contains(type + "/" + f.getName())) continue;
                    String n = f.getName();
                    switch (type) {
                        case "attr": values.append("<attr name=\"").append(n).append("\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n"); break;
                        case "color": values.append("<color name=\"").append(n).append("\">#ff000000</color>\n"); break;
                        case "dimen": values.append("<dimen name=\"").append(n).append("\">0dp</dimen>\n"); break;
                        case "bool": values.append("<bool name=\"").append(n).append("\">false</bool>\n"); break;
                        case "integer": values.append("<integer name=\"").append(n).append("\">0</integer>\n"); break;
                        case "string": values.append("<string name=\"").append(n).append("\">").append(n).append("</string>\n"); break;
                        case "id": values.append("<item type=\"id\" name=\"").append(n).append("\"/>\n"); break;
                        default: values.append("<drawable name=\"").append(n).append("\">#ff000000</drawable>\n");
                    }
                    pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, n, id));
                    count++;
                }
            }
        }
        Files.write(dir.resolve("res/values/values.xml"), (values + "</resources>\n").getBytes(StandardCharsets.UTF_8));
        Files.write(dir.resolve("res/values/public.xml"), (pub + "</resources>\n").getBytes(StandardCharsets.UTF_8));
        Files.write(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n".getBytes(StandardCharsets.UTF_8));
        Files.deleteIfExists(out);
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-I", frameworkRes, "-F", out.toString()), null, android.resolve("aapt-supplement.log"));
        System.out.println("framework supplement: " + count + " names");
        return out;
    }

    static void writeTestConfig(Path manifest, Path apk) throws IOException {
        Path cfg = build.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        String text = "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_merged_assets=" + android.resolve("assets") + "\n"
                + "android_custom_package=lanvovan.footballerlifelite\n";
        Files.write(cfg, text.getBytes(StandardCharsets.UTF_8));
    }

    static void run(List<String> cmd, File stdin, Path log) throws Exception {
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
        if (stdin != null) pb.redirectInput(stdin);
        Process p = pb.start();
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (log != null) Files.write(log, output.getBytes(StandardCharsets.UTF_8));
        if (rc != 0) {
            StringBuilder errors = new StringBuilder();
            for (String line : output.split("\n"))
                if (!line.contains("ResourceType W") && !line.contains("Package not found for resource")) errors.append(line).append('\n');
            System.err.println(errors);
            throw new IllegalStateException(String.join(" ", cmd.subList(0, 2)) + " failed (" + rc + ")" + (log != null ? ", see " + log : ""));
        }
    }

    static String capture(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        return out;
    }

    static String read(Path f) throws IOException {
        return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
