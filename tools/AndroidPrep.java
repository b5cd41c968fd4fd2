import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Android build steps that Maven has no plugin for (run by exec-maven-plugin as a single-file program):
 * 1. the classes of every AAR in target/aar/<scope>/ go to target/classes (compile, provided, system) or
 *    target/test-classes (runtime, test), so that kotlinc, javac and surefire see them;
 * 2. the AARs' res/ folders are copied to target/android/aar-res/ in a form that aapt (v1) reads;
 * 3. target/android/gen-res holds ids.xml (every referenced id) and public.xml (the numbers of the
 *    checked-in R$*.java files, so numeric ids keep their values);
 * 4. aapt makes R.java for the app's packages and each AAR with resources, and the resource apk that
 *    Robolectric loads; the R classes are compiled into target/classes;
 * 5. test_config.properties tells Robolectric where the manifest and the resource apk are.
 * Usage: java tools/AndroidPrep.java BASEDIR BUILDDIR
 */
public class AndroidPrep {
    /** Packages whose R the project's code imports. */
    static final List<String> APP_PACKAGES = List.of(
            "cn.garbevel.syyapp", "cn.garbevel.syyapp.home", "cn.garbevel.syyapp.publish", "cn.garbevel.syyapp.bind",
            "cn.garbevel.syyapp.admin", "cn.garbevel.syyapp.activity", "cn.garbevel.syyapp.module_group",
            "com.app.base", "com.syneza.investment.account", "com.android.sdk.ui", "com.android.base.recycler",
            "cn.garbevel.lanvabex.widget", "com.bribevan.mediaselector", "com.garbevel.base");

    static Path base, build;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        build = Paths.get(args[1]).toAbsolutePath();
        Path classes = build.resolve("classes"), testClasses = build.resolve("test-classes");
        Path android = build.resolve("android");
        Path aarRes = android.resolve("aar-res");
        deleteTree(aarRes);
        Files.createDirectories(aarRes);
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        List<String> extraPackages = new ArrayList<>(APP_PACKAGES);
        extraPackages.remove("cn.garbevel.syyapp");
        List<Path> resDirs = new ArrayList<>();
        Path aarRoot = build.resolve("aar");
        if (Files.isDirectory(aarRoot)) {
            try (Stream<Path> s = Files.walk(aarRoot)) {
                for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                    String scope = aarRoot.relativize(aar).getName(0).toString();
                    boolean test = scope.equals("test") || scope.equals("runtime");
                    String pkg = unpackAar(aar, test ? testClasses : classes, aarRes, resDirs);
                    if (pkg != null && !test && !extraPackages.contains(pkg)) extraPackages.add(pkg);
                }
            }
        }
        Path appRes = base.resolve("src/main/res");
        Files.createDirectories(appRes);
        Path genRes = android.resolve("gen-res");
        deleteTree(genRes);
        Files.createDirectories(genRes.resolve("values"));
        List<Path> allRes = new ArrayList<>();
        allRes.add(appRes);
        allRes.addAll(resDirs);
        writeGenRes(genRes, allRes);

        Path rSrc = build.resolve("generated-sources/r");
        deleteTree(rSrc);
        Files.createDirectories(rSrc);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", rSrc.toString(), "-F", android.resolve("resources.ap_").toString(),
                "--extra-packages", String.join(":", extraPackages),
                "-S", appRes.toString(), "-S", genRes.toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        run(cmd);
        compileR(rSrc, classes, android.resolve("r.hash"));

        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + android.resolve("resources.ap_") + "\n"
                + "android_custom_package=cn.garbevel.syyapp\n");
    }

    /** Extracts classes.jar and libs/*.jar of an AAR, copies its res/; returns its package if it has resources. */
    static String unpackAar(Path aar, Path classesOut, Path aarRes, List<Path> resDirs) throws IOException {
        String name = aar.getFileName().toString().replace(".aar", "");
        String pkg = null;
        boolean hasRes = false;
        Path resOut = aarRes.resolve(name);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { extractJar(in, classesOut); }
                } else if (n.equals("AndroidManifest.xml")) {
                    String m = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
                    if (mm.find()) pkg = mm.group(1);
                } else if (n.startsWith("res/") && !e.isDirectory()) {
                    hasRes = true;
                    Path out = resOut.resolve(n.substring(4));
                    String folder = out.getParent().getFileName().toString();
                    Matcher v = Pattern.compile("-v(\\d+)").matcher(folder);
                    if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
                    Files.createDirectories(out.getParent());
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    if (folder.startsWith("values") && n.endsWith(".xml")) data = rewriteValues(new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    Files.write(out, data);
                }
            }
        }
        if (!hasRes) return null;
        resDirs.add(resOut);
        return pkg;
    }

    static void extractJar(InputStream in, Path out) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.startsWith("META-INF/") && (n.endsWith(".SF") || n.endsWith(".RSA") || n.endsWith(".DSA") || n.endsWith("MANIFEST.MF"))) continue;
            Path p = out.resolve(n).normalize();
            if (!p.startsWith(out)) continue;
            Files.createDirectories(p.getParent());
            byte[] data = zin.readAllBytes();
            if (n.endsWith(".class")) data = jetify(data);
            Files.write(p, data);
        }
    }

    static final String SUPPORT_FRAGMENT = "android/support/v4/app/Fragment", ANDROIDX_FRAGMENT = "androidx/fragment/app/Fragment";
    static final String SUPPORT_APP = "android/support/v4/app/Activity", ANDROIDX_APP = "androidx/core/app/Activity";

    /**
     * What the Android build's jetifier does for the libraries still built against the support
     * library (ARouter sets a routed fragment's arguments through android.support.v4.app.Fragment and starts
     * activities through ActivityCompat and ActivityOptionsCompat):
     * their class names in the constant pool are rewritten to the AndroidX ones.
     */
    static byte[] jetify(byte[] c) throws IOException {
        String text = new String(c, StandardCharsets.ISO_8859_1);
        if (!text.contains(SUPPORT_FRAGMENT) && !text.contains(SUPPORT_APP)) return c;
        java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(c));
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: out.writeUTF(in.readUTF().replace(SUPPORT_FRAGMENT, ANDROIDX_FRAGMENT).replace(SUPPORT_APP, ANDROIDX_APP)); break;
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                default: out.writeInt(in.readInt());
            }
        }
        out.write(in.readAllBytes());
        return bytes.toByteArray();
    }

    /** aapt2 value syntax that aapt1 refuses. */
    static String rewriteValues(String s) {
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        s = s.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
        s = s.replaceAll("(?s)<macro\\b.*?</macro>", "").replaceAll("(?s)<overlayable\\b.*?</overlayable>", "")
                .replaceAll("(?s)<staging-public-group\\b.*?</staging-public-group>", "");
        return s;
    }

    static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
    static final Pattern VALUE_DEF = Pattern.compile("<(string|color|dimen|style|bool|integer|plurals|array|string-array|integer-array|attr|item|fraction)\\b([^>]*)>");
    static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
    static final Pattern TYPE = Pattern.compile("\\btype=\"([^\"]+)\"");
    static final Pattern PIN = Pattern.compile("(?:public\\s+)?(?:static\\s+)?(?:final\\s+)?(?:static\\s+)?int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");

    /** ids.xml with every referenced id, public.xml with every pinned number whose resource exists. */
    static void writeGenRes(Path genRes, List<Path> resDirs) throws IOException {
        Set<String> ids = new TreeSet<>();
        Set<String> defined = new HashSet<>();
        for (Path res : resDirs) {
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> s = Files.walk(res)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    String folder = f.getParent().getFileName().toString();
                    String type = folder.split("-")[0];
                    String file = f.getFileName().toString();
                    if (!file.endsWith(".xml")) { defined.add(type + "/" + file.replaceAll("\\..*$", "")); continue; }
                    String text = Files.readString(f, StandardCharsets.ISO_8859_1);
                    Matcher m = ID_REF.matcher(text);
                    while (m.find()) if (!m.group(1).contains(":")) ids.add(m.group(1));
                    if (!type.equals("values")) { defined.add(type + "/" + file.replaceAll("\\..*$", "")); continue; }
                    Matcher d = VALUE_DEF.matcher(text);
                    while (d.find()) {
                        Matcher nm = NAME.matcher(d.group(2));
                        if (!nm.find()) continue;
                        String t = d.group(1);
                        if (t.equals("item")) { Matcher tm = TYPE.matcher(d.group(2)); if (!tm.find()) continue; t = tm.group(1); }
                        if (t.endsWith("-array")) t = "array";
                        if (t.equals("id")) ids.add(nm.group(1));
                        defined.add(t + "/" + nm.group(1).replace('.', '_'));
                    }
                }
            }
        }
        // pinned numbers from the checked-in R$<type>.java files
        Map<String, Integer> pins = new TreeMap<>();
        try (Stream<Path> s = Files.walk(base.resolve("src/main/java"))) {
            for (Path f : s.filter(p -> p.getFileName().toString().matches("R\\$\\w+\\.java")).collect(Collectors.toList())) {
                String type = f.getFileName().toString().replaceAll("^R\\$|\\.java$", "");
                Matcher m = PIN.matcher(Files.readString(f));
                while (m.find()) {
                    String v = m.group(2);
                    int value = v.startsWith("0x") ? (int) Long.parseLong(v.substring(2), 16) : (int) Long.parseLong(v);
                    Integer old = pins.put(type + "/" + m.group(1), value);
                    if (old != null && old != value) throw new IllegalStateException("two numbers for " + type + "/" + m.group(1));
                }
            }
        }
        StringBuilder idsXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (Map.Entry<String, Integer> e : pins.entrySet()) {
            String[] tn = e.getKey().split("/");
            // aapt1 keeps type 0x01 for attr, so the anim numbers (0x7f01....) can't be pinned; no code uses them as numbers
            if (tn[0].equals("anim")) continue;
            if (tn[0].equals("id")) ids.add(tn[1]);
            else if (!defined.contains(e.getKey())) continue;
            pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", tn[0], tn[1], e.getValue()));
        }
        for (String id : ids) idsXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(genRes.resolve("values/ids.xml"), idsXml + "</resources>\n");
        Files.writeString(genRes.resolve("values/public.xml"), pub + "</resources>\n");
    }

    static void compileR(Path rSrc, Path classes, Path hashFile) throws Exception {
        List<Path> files;
        try (Stream<Path> s = Files.walk(rSrc)) { files = s.filter(p -> p.toString().endsWith(".java")).sorted().collect(Collectors.toList()); }
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (Path f : files) { md.update(f.toString().getBytes()); md.update(Files.readAllBytes(f)); }
        String hash = HexFormat.of().formatHex(md.digest());
        boolean present = files.stream().allMatch(f -> Files.exists(classes.resolve(rSrc.relativize(f).toString().replace(".java", ".class"))));
        if (present && Files.exists(hashFile) && Files.readString(hashFile).equals(hash)) return;
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        List<String> opts = List.of("--release", "8", "-nowarn", "-d", classes.toString());
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            if (!javac.getTask(null, fm, null, opts, null, fm.getJavaFileObjectsFromPaths(files)).call())
                throw new IllegalStateException("javac of R failed");
        }
        Files.writeString(hashFile, hash);
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + cmd.get(0) + " " + cmd.get(1));
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
