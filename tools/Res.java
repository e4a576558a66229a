/*
 * Runs one of two build steps, chosen by the first argument; both read the unpacked AAR folders in
 * the order that aarDirs gives. The merge step fills shared static state (macros, values,
 * definedAttrs, ids, namespaces and the owner document out) in two passes over sorted res folders.
 * It writes one values.xml per values folder plus the copied or macro-inlined file resources, then
 * calls pin to build app-res from src/main/res and the app's R.java ids. The library-R step maps
 * each library's R.txt symbols onto the ids in the app's R.txt. Nothing clears the static maps,
 * and main runs one step per process.
 */
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Build step (run by pom.xml) for the libraries' Android resources.
 * <ul>
 * <li>{@code merge TARGET}: merges the res dirs of the unpacked AARs under TARGET/aars into
 * TARGET/merged-lib-res in a form that Debian's aapt (v1) reads, and writes TARGET/framework-extra,
 * a tiny package 0x01 that adds android:lStar.</li>
 * <li>{@code r TARGET}: writes each library package's R class from its own R.txt, with the ids that
 * aapt gave in TARGET/R.txt.</li>
 * </ul>
 */
public class Res {
    /**
     * Group 1 is the macro name looked up in macros.
     */
    static final Pattern MACRO = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Finds ids created inline in copied XML files, e.g. "@+id/title" gives "title", so that each
     * one gets a values declaration.
     */
    static final Pattern NEW_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    /**
     * Version qualifier at the end of a folder name: "values-v31" gives 31.
     */
    static final Pattern HIGH_API = Pattern.compile("-v(\\d+)$");
    /**
     * A language (two lowercase letters or a b+ tag), optionally followed by -rXX, and ending at a
     * dash or the end: "-en-rGB" and "-b+sr+Latn" match, but "-land", "-ldrtl" and "-hdpi" do not.
     */
    static final Pattern LOCALE = Pattern.compile("-([a-z]{2}|b\\+[A-Za-z+]+)(-r[A-Z]{2})?(-|$)");

    /**
     * args[1] is the target directory; any first argument other than "merge" runs the library-R
     * step.
     */
    public static void main(String[] args) throws Exception {
        File target = new File(args[1]);
        if (args[0].equals("merge")) merge(target);
        else writeLibraryR(target);
    }

    /**
     * Sorts on false before true, so paths under com/android/support or android/arch come last.
     * Because every merge rule keeps the first definition it sees, those AARs lose any clash with
     * the other libraries.
     */
    static List<File> aarDirs(File target) throws IOException {
        try (Stream<Path> s = Files.walk(new File(target, "aars").toPath())) {
            return s.filter(p -> p.getFileName().toString().endsWith(".aar.d")).map(Path::toFile)
                    .sorted(java.util.Comparator.comparing((File f) -> f.getPath().matches(".*/(com/android/support|android/arch)/.*")).thenComparing(File::getPath))
                    .collect(Collectors.toList());
        }
    }

    /**
     * Drops folders with a version qualifier above 29 ("values-v31" goes, "values-v21" stays) and
     * folders with a locale qualifier ("values-de" goes).
     */
    static boolean keepFolder(String folder) {
        Matcher m = HIGH_API.matcher(folder);
        if (m.find() && Integer.parseInt(m.group(1)) > 29) return false;
        // Starting at the first dash gives LOCALE the leading "-" it needs; an unqualified folder
        // gives "" and is kept.
        String q = folder.contains("-") ? folder.substring(folder.indexOf('-')) : "";
        return !LOCALE.matcher(q).find();
    }

    // ------------------------------------------------------------------------------------- merge

    static Map<String, String> macros = new LinkedHashMap<>();
    /** values folder -> (type/name -> element) */
    static Map<String, LinkedHashMap<String, Element>> values = new TreeMap<>();
    /**
     * Names of attrs that already have a definition, from the app's values first and then from the
     * first library that defines each one. Later definitions of these names are skipped or reduced
     * to bare references.
     */
    static Set<String> definedAttrs = new LinkedHashSet<>();
    /**
     * Names gathered from @+id in copied files. A name is removed when a values file declares it,
     * and the base values folder is checked again before declarations are added.
     */
    static Set<String> ids = new LinkedHashSet<>();
    /**
     * Owner document for every element kept across files, so that elements parsed from different
     * files can share one map and later be imported into each output document.
     */
    static Document out;

    static void merge(File target) throws Exception {
        File merged = new File(target, "merged-lib-res");
        // Clears the last run's output, so the exists check below sees only files copied in this
        // run.
        deleteTree(merged);
        out = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        // attrs the app itself defines win over the libraries' definitions
        File appValues = new File("src/main/res/values");
        // Only attrs with a format or child elements count as definitions, so app references do
        // not block library definitions.
        if (appValues.isDirectory()) for (File f : appValues.listFiles((d, n) -> n.endsWith(".xml"))) {
            NodeList l = parse(f).getElementsByTagName("attr");
            for (int i = 0; i < l.getLength(); i++) if (isDefinition((Element) l.item(i))) definedAttrs.add(((Element) l.item(i)).getAttribute("name"));
        }
        List<File> resDirs = new ArrayList<>();
        for (File aar : aarDirs(target)) if (new File(aar, "res").isDirectory()) resDirs.add(new File(aar, "res"));
        // pass 1: macros
        for (File res : resDirs) for (File folder : folders(res)) if (folder.getName().startsWith("values"))
            for (File f : xmlFiles(folder)) {
                // The first AAR to define a name wins. This pass runs before any inlining because
                // a macro may be used in an AAR that comes before the one defining it; it also
                // reads versioned and locale folders, which pass 2 skips.
                NodeList l = parse(f).getElementsByTagName("macro");
                for (int i = 0; i < l.getLength(); i++) macros.putIfAbsent(((Element) l.item(i)).getAttribute("name"), l.item(i).getTextContent().trim());
            }
        // pass 2: files and values
        for (File res : resDirs) for (File folder : folders(res)) {
            if (!keepFolder(folder.getName())) continue;
            if (folder.getName().startsWith("values")) {
                for (File f : xmlFiles(folder)) mergeValues(folder.getName(), parse(f));
                continue;
            }
            for (File f : folder.listFiles()) {
                File dest = new File(merged, folder.getName() + "/" + f.getName());
                // Same folder and file name: the first AAR in aarDirs order wins.
                if (dest.exists()) continue;
                dest.getParentFile().mkdirs();
                if (f.getName().endsWith(".xml")) {
                    // Macros are inlined as text before the @+id scan, so ids written through a
                    // macro are also found.
                    String text = inlineMacros(Files.readString(f.toPath(), StandardCharsets.UTF_8));
                    Matcher m = NEW_ID.matcher(text);
                    while (m.find()) ids.add(m.group(1));
                    Files.writeString(dest.toPath(), text, StandardCharsets.UTF_8);
                } else {
                    // Non-XML files such as images are copied byte for byte.
                    Files.copy(f.toPath(), dest.toPath());
                }
            }
        }
        // Each @+id name still unknown to the base values folder becomes <item type="id"
        // name="..."/>.
        LinkedHashMap<String, Element> base = values.computeIfAbsent("values", k -> new LinkedHashMap<>());
        for (String id : ids) {
            if (base.containsKey("id/" + id)) continue;
            Element e = out.createElement("item");
            e.setAttribute("type", "id");
            e.setAttribute("name", id);
            base.put("id/" + id, e);
        }
        // values is a TreeMap, so folders are written in name order. Every namespace seen in any
        // merged file is declared on every output root, and the elements are imported because they
        // belong to out.
        for (Map.Entry<String, LinkedHashMap<String, Element>> v : values.entrySet()) {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = doc.createElement("resources");
            for (Map.Entry<String, String> ns : namespaces.entrySet()) root.setAttribute(ns.getKey(), ns.getValue());
            doc.appendChild(root);
            for (Element e : v.getValue().values()) root.appendChild(doc.importNode(e, true));
            File f = new File(merged, v.getKey() + "/values.xml");
            f.getParentFile().mkdirs();
            write(doc, f);
        }
        // Runs after the merged values are written, because pin reads them.
        pin(target, merged);
        // framework-extra: package 0x01 with android:lStar (API 31), which aapt's framework lacks
        File fx = new File(target, "framework-extra");
        new File(fx, "res/values").mkdirs();
        // The manifest declares the package name "android" for this extra framework package.
        Files.writeString(new File(fx, "AndroidManifest.xml").toPath(),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(new File(fx, "res/values/values.xml").toPath(),
                "<resources>\n<attr name=\"lStar\" format=\"float\"/>\n<public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/>\n</resources>\n");
    }

    /**
     * Copies src/main/res to TARGET/app-res and pins there (values/public.xml) the ids that the R.java
     * files in src/main/java give, for each of those resources that the app or a library defines; every
     * pinned id is declared in values too. aapt (v1) needs attr to be the first type (0x7f01), where
     * that R.java has anim, so those two types are not pinned; the code refers to neither by number.
     */
    static void pin(File target, File merged) throws Exception {
        File appRes = new File(target, "app-res");
        // app-res is rebuilt from scratch, so the copies below never find an existing file.
        deleteTree(appRes);
        Set<String> have = new LinkedHashSet<>();
        // Both trees feed the set of defined resources, but only files from src/main/res are
        // copied.
        for (File res : new File[] {new File("src/main/res"), merged}) {
            if (!res.isDirectory()) continue;
            for (File folder : folders(res)) {
                // The type is the folder name before its first dash: "drawable-hdpi" gives
                // "drawable".
                String type = folder.getName().split("-")[0];
                for (File f : folder.listFiles()) {
                    if (res != merged) {
                        File dest = new File(appRes, folder.getName() + "/" + f.getName());
                        dest.getParentFile().mkdirs();
                        Files.copy(f.toPath(), dest.toPath());
                    }
                    // A file resource is named by its file name up to the first dot: "bg.9.png"
                    // gives "drawable/bg".
                    if (!type.equals("values")) { have.add(type + "/" + f.getName().replaceFirst("\\..*", "")); continue; }
                    // Visits every descendant, so attrs nested in a declare-styleable are recorded
                    // too. Only a top-level <item> takes its type from the type attribute.
                    NodeList l = parse(f).getElementsByTagName("*");
                    for (int i = 0; i < l.getLength(); i++) {
                        Element e = (Element) l.item(i);
                        String tag = e.getTagName(), name = e.getAttribute("name");
                        if (tag.equals("item") && e.getParentNode() == e.getOwnerDocument().getDocumentElement()) tag = e.getAttribute("type");
                        if (tag.equals("attr") && !isDefinition(e)) continue;
                        // string-array and integer-array both belong to the R class "array".
                        have.add(tag.replace("string-array", "array").replace("integer-array", "array") + "/" + name);
                    }
                }
            }
        }
        StringBuilder pub = new StringBuilder("<resources>\n"), idDecl = new StringBuilder("<resources>\n");
        // A class line sets the current type; a field line gives the name and the decimal id.
        Pattern cls = Pattern.compile("static final class (\\w+)"), field = Pattern.compile("public static int (\\w+) = (\\d+);");
        for (String rjava : new String[] {"src/main/java/com/zaldatia/jzs/R.java", "src/main/java/androidx/lifecycle/viewmodel/savedstate/R.java"}) {
            String type = null;
            for (String line : Files.readAllLines(new File(rjava).toPath())) {
                Matcher c = cls.matcher(line), f = field.matcher(line);
                if (c.find()) type = c.group(1);
                else if (f.find() && !type.equals("styleable") && !type.equals("attr") && !type.equals("anim")) {
                    // Every R.java id is declared and pinned whether or not any resource defines
                    // it; other types are pinned only if a resource file defines them.
                    if (type.equals("id")) idDecl.append("<item type=\"id\" name=\"").append(f.group(1)).append("\"/>\n");
                    else if (!have.contains(type + "/" + f.group(1))) continue;
                    // The decimal value is written as hex: 2131034112 gives 0x7f050000.
                    pub.append("<public type=\"").append(type).append("\" name=\"").append(f.group(1))
                            .append("\" id=\"0x").append(Integer.toHexString(Integer.parseInt(f.group(2)))).append("\"/>\n");
                }
            }
        }
        new File(appRes, "values").mkdirs();
        Files.writeString(new File(appRes, "values/public.xml").toPath(), pub.append("</resources>\n"));
        Files.writeString(new File(appRes, "values/pinned_ids.xml").toPath(), idDecl.append("</resources>\n"));
    }

    /**
     * xmlns attributes from the roots of merged values files; the first value per prefix is kept,
     * and the TreeMap writes them sorted.
     */
    static Map<String, String> namespaces = new TreeMap<>();

    /**
     * Adds the elements of one values file to the folder's map under the key "type/name". The
     * first definition wins, except that a declare-styleable gains new child attrs and a style
     * gains new items by name. Keys are per folder, so "values" and "values-v21" hold separate
     * entries.
     */
    static void mergeValues(String folder, Document doc) {
        for (int i = 0; i < doc.getDocumentElement().getAttributes().getLength(); i++) {
            Node a = doc.getDocumentElement().getAttributes().item(i);
            if (a.getNodeName().startsWith("xmlns:")) namespaces.putIfAbsent(a.getNodeName(), a.getNodeValue());
        }
        LinkedHashMap<String, Element> map = values.computeIfAbsent(folder, k -> new LinkedHashMap<>());
        for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) continue;
            Element e = (Element) n;
            String tag = e.getTagName();
            String name = e.getAttribute("name");
            switch (tag) {
                // These elements are left out of the merged files; macros are inlined from the map
                // filled in pass 1 instead.
                case "macro": case "public": case "eat-comment": case "java-symbol": case "overlayable":
                case "staging-public-group": case "staging-public-group-final": case "public-group":
                    continue;
                default:
            }
            // Replaces macro references in this element's attributes and text, in place.
            inlineMacros(e);
            if (tag.equals("id")) {
                e = rename(e, "item");
                e.setAttribute("type", "id");
                tag = "item";
            }
            // A percentage dimen such as "50%" is rewritten as an item of type dimen with format
            // fraction.
            if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                e = rename(e, "item");
                e.setAttribute("type", "dimen");
                e.setAttribute("format", "fraction");
                tag = "item";
            }
            String type = tag.equals("item") ? e.getAttribute("type") : tag.replace("string-array", "array").replace("integer-array", "array");
            // The id is declared here, so the name no longer needs a generated declaration.
            if (tag.equals("item") && type.equals("id")) {
                e.setTextContent("");
                ids.remove(name);
            }
            String key = type + "/" + name;
            // Any top-level attr, with or without a format, is kept once per folder, and its name
            // then counts as defined. An attr defined by the app or by an earlier styleable is
            // skipped.
            if (tag.equals("attr")) {
                if (definedAttrs.contains(name) || map.containsKey(key)) continue;
                definedAttrs.add(name);
                map.put(key, (Element) out.importNode(e, true));
                continue;
            }
            Element old = map.get(key);
            // Children are merged by name, first one first. Attrs starting with android: become
            // bare references. A nested definition whose name is already defined also becomes
            // <attr name="..."/>; otherwise it is kept and its name marked defined. Example: if
            // styleable A defines foo with format color, a later styleable B with the same foo
            // gets only a bare reference.
            if (tag.equals("declare-styleable")) {
                // importNode without deep copy brings over only the tag and attributes; the
                // children are added one by one below.
                Element copy = old != null ? old : (Element) out.importNode(e, false);
                Set<String> have = new LinkedHashSet<>();
                for (Element a : children(copy)) have.add(a.getAttribute("name"));
                for (Element a : children(e)) {
                    String an = a.getAttribute("name");
                    if (!have.add(an)) continue;
                    Element ac = (Element) out.importNode(a, true);
                    if (an.startsWith("android:")) ac = bare(an);
                    else if (isDefinition(a)) {
                        if (definedAttrs.contains(an)) ac = bare(an);
                        else definedAttrs.add(an);
                    }
                    copy.appendChild(ac);
                }
                map.put(key, copy);
            } else if (tag.equals("style") && old != null) {
                Set<String> have = new LinkedHashSet<>();
                for (Element i : children(old)) have.add(i.getAttribute("name"));
                for (Element i : children(e)) if (have.add(i.getAttribute("name"))) old.appendChild(out.importNode(i, true));
            } else if (old == null) {
                map.put(key, (Element) out.importNode(e, true));
            }
        }
    }

    static boolean isDefinition(Element a) {
        // Child elements are the enum or flag values of an attr.
        return a.hasAttribute("format") || !children(a).isEmpty();
    }

    static Element bare(String name) {
        Element b = out.createElement("attr");
        b.setAttribute("name", name);
        return b;
    }

    /**
     * Copies the attributes and moves the children, so e is left empty. The new element is not
     * placed in the parsed tree; callers only import it into out.
     */
    static Element rename(Element e, String tag) {
        Element r = e.getOwnerDocument().createElement(tag);
        for (int i = 0; i < e.getAttributes().getLength(); i++) {
            Node a = e.getAttributes().item(i);
            r.setAttribute(a.getNodeName(), a.getNodeValue());
        }
        while (e.getFirstChild() != null) r.appendChild(e.getFirstChild());
        return r;
    }

    static void inlineMacros(Node n) {
        // Text nodes and attribute values are rewritten; the recursion then walks all children.
        if (n.getNodeType() == Node.TEXT_NODE) n.setNodeValue(inlineMacros(n.getNodeValue()));
        if (n instanceof Element) {
            for (int i = 0; i < n.getAttributes().getLength(); i++) {
                Node a = n.getAttributes().item(i);
                a.setNodeValue(inlineMacros(a.getNodeValue()));
            }
        }
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) inlineMacros(c);
    }

    static String inlineMacros(String s) {
        // Up to five rounds, so a macro that expands to another macro still resolves. Unknown
        // names are left as they are, and the loop then stops only at the round limit.
        for (int round = 0; round < 5 && s.contains("@macro/"); round++) {
            Matcher m = MACRO.matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            s = sb.toString();
        }
        return s;
    }

    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        // Text and comment nodes are skipped.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
        return l;
    }

    static File[] folders(File res) {
        File[] f = res.listFiles(File::isDirectory);
        // Sorting makes the merge order independent of the file system's listing order.
        java.util.Arrays.sort(f);
        return f;
    }

    static File[] xmlFiles(File folder) {
        File[] f = folder.listFiles((d, n) -> n.endsWith(".xml"));
        java.util.Arrays.sort(f);
        return f;
    }

    static Document parse(File f) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Without namespace awareness, "android:" and "xmlns:" stay part of the names that the
        // string checks above compare.
        dbf.setNamespaceAware(false);
        return dbf.newDocumentBuilder().parse(f);
    }

    static void write(Document doc, File f) throws Exception {
        var t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        t.transform(new DOMSource(doc), new StreamResult(f));
    }

    static void deleteTree(File f) throws IOException {
        if (!f.exists()) return;
        try (Stream<Path> s = Files.walk(f.toPath())) {
            // Reverse path order deletes the children before their directories.
            s.sorted(java.util.Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    // ----------------------------------------------------------------------------------- library R

    static void writeLibraryR(File target) throws Exception {
        Map<String, String> app = new LinkedHashMap<>();
        for (String line : Files.readAllLines(new File(target, "R.txt").toPath())) {
            // The split limit of 4 keeps an array value such as "{ 0x7f01, 0x7f02 }" whole. The
            // line "int id title 0x7f0a0001" maps "id title" to "0x7f0a0001".
            String[] p = line.split(" ", 4);
            if (p.length == 4) app.put(p[1] + " " + p[2], p[3]);
        }
        Map<String, Set<String>> packages = new TreeMap<>();
        for (File aar : aarDirs(target)) {
            File rtxt = new File(aar, "R.txt");
            // A library with a missing or empty R.txt gets no R class.
            if (!rtxt.isFile() || rtxt.length() == 0) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(new File(aar, "AndroidManifest.xml").toPath()));
            // The app's own package is skipped; AARs that share a package share one symbol set.
            if (!m.find() || m.group(1).equals("com.zaldatia.jzs")) continue;
            Set<String> syms = packages.computeIfAbsent(m.group(1), k -> new LinkedHashSet<>());
            for (String line : Files.readAllLines(rtxt.toPath())) {
                String[] p = line.split(" ", 4);
                // Only the java type, class and name are kept; the library's own values are
                // replaced by the app's.
                if (p.length >= 3) syms.add(p[0] + " " + p[1] + " " + p[2]);
            }
        }
        File gen = new File(target, "generated-sources/r");
        for (Map.Entry<String, Set<String>> pkg : packages.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String sym : pkg.getValue()) {
                String[] p = sym.split(" ");
                String value = app.get(p[1] + " " + p[2]);
                // A symbol that the app's R.txt lacks gets 0, or an empty array for int[].
                if (value == null) value = p[0].equals("int[]") ? "{ }" : "0";
                StringBuilder sb = types.computeIfAbsent(p[1], k -> new StringBuilder());
                // For example, "int[] styleable Foo" becomes "public static final int[] Foo = new
                // int[] { ... };", with inner classes sorted by type name.
                sb.append("    public static final ").append(p[0]).append(' ').append(p[2]).append(" = ")
                        .append(p[0].equals("int[]") ? "new int[] " : "").append(value).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet())
                src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            src.append("}\n");
            File f = new File(gen, pkg.getKey().replace('.', '/') + "/R.java");
            f.getParentFile().mkdirs();
            Files.writeString(f.toPath(), src);
        }
    }
}
