/*
 * Stand-in server (not part of the app): a minimal XML element tree with a parser and a writer, enough
 * for the SOAP 1.1 envelopes the app's client sends and the replies it reads. Namespace prefixes are
 * kept as written; elements are matched by local name, as the app's client does.
 */
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Xml {

    public final String name;
    public final Map<String, String> attributes = new LinkedHashMap<>();
    public final List<Xml> children = new ArrayList<>();
    public String text = "";

    public Xml(String name) {
        this.name = name;
    }

    public Xml(String name, String text) {
        this.name = name;
        this.text = text == null ? "" : text;
    }

    public String localName() {
        int colon = name.indexOf(':');
        return colon < 0 ? name : name.substring(colon + 1);
    }

    /** The namespace URI bound to this element's prefix, looked up in this element and the given ancestors. */
    public String namespace(List<Xml> ancestors) {
        int colon = name.indexOf(':');
        String key = colon < 0 ? "xmlns" : "xmlns:" + name.substring(0, colon);
        if (attributes.containsKey(key)) return attributes.get(key);
        for (int i = ancestors.size() - 1; i >= 0; i--) {
            if (ancestors.get(i).attributes.containsKey(key)) return ancestors.get(i).attributes.get(key);
        }
        return "";
    }

    /** The first child with this local name, or null. */
    public Xml child(String localName) {
        for (Xml c : children) if (c.localName().equals(localName)) return c;
        return null;
    }

    public List<Xml> all(String localName) {
        List<Xml> found = new ArrayList<>();
        for (Xml c : children) if (c.localName().equals(localName)) found.add(c);
        return found;
    }

    /** The text of the first child with this local name; null when absent or marked nil. */
    public String get(String localName) {
        Xml c = child(localName);
        if (c == null) return null;
        for (Map.Entry<String, String> a : c.attributes.entrySet()) {
            String k = a.getKey();
            // The nil marker is matched by attribute-name suffix alone, whatever namespace its
            // prefix is bound to, unlike namespace-aware XML Schema handling of xsi:nil.
            if ((k.endsWith(":null") || k.endsWith(":nil")) && "true".equals(a.getValue())) return null;
        }
        return c.children.isEmpty() ? c.text : null;
    }

    /** Sets (replaces or appends) a text child. */
    public Xml set(String localName, Object value) {
        Xml c = child(localName);
        if (value == null) {
            if (c != null) children.remove(c);
            return this;
        }
        if (c == null) children.add(c = new Xml(localName));
        c.children.clear();
        c.text = String.valueOf(value);
        return this;
    }

    public Xml add(Xml child) {
        children.add(child);
        return this;
    }

    /** A deep copy under another element name, without namespace prefixes or attributes. */
    public Xml copy(String newName) {
        Xml c = new Xml(newName, text);
        for (Xml k : children) c.children.add(k.copy(k.localName()));
        return c;
    }

    public String toXml() {
        StringBuilder sb = new StringBuilder();
        write(sb);
        return sb.toString();
    }

    private void write(StringBuilder sb) {
        sb.append('<').append(name);
        for (Map.Entry<String, String> a : attributes.entrySet()) {
            sb.append(' ').append(a.getKey()).append("=\"").append(escape(a.getValue())).append('"');
        }
        if (children.isEmpty() && text.isEmpty()) {
            sb.append("/>");
            return;
        }
        sb.append('>').append(escape(text));
        for (Xml c : children) c.write(sb);
        sb.append("</").append(name).append('>');
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- parser ----

    public static Xml parse(String s) {
        int[] pos = {0};
        skipProlog(s, pos);
        return element(s, pos);
    }

    private static void skipProlog(String s, int[] pos) {
        while (true) {
            int lt = s.indexOf('<', pos[0]);
            if (lt < 0) throw new IllegalArgumentException("no element");
            pos[0] = lt;
            // Processing instructions, comments and declarations before the root are skipped here
            // only; the element parser below skips comments and CDATA in content but not
            // processing instructions.
            if (s.startsWith("<?", lt)) pos[0] = s.indexOf("?>", lt) + 2;
            else if (s.startsWith("<!--", lt)) pos[0] = s.indexOf("-->", lt) + 3;
            else if (s.startsWith("<!", lt)) pos[0] = s.indexOf('>', lt) + 1;
            else return;
        }
    }

    private static Xml element(String s, int[] pos) {
        int i = pos[0] + 1;
        int nameEnd = i;
        while (nameEnd < s.length() && !Character.isWhitespace(s.charAt(nameEnd))
                && s.charAt(nameEnd) != '>' && s.charAt(nameEnd) != '/') nameEnd++;
        Xml e = new Xml(s.substring(i, nameEnd));
        i = nameEnd;
        while (true) {
            while (Character.isWhitespace(s.charAt(i))) i++;
            char c = s.charAt(i);
            if (c == '/') {
                pos[0] = s.indexOf('>', i) + 1;
                return e;
            }
            if (c == '>') {
                i++;
                break;
            }
            int eq = s.indexOf('=', i);
            String key = s.substring(i, eq).trim();
            int q = eq + 1;
            while (Character.isWhitespace(s.charAt(q))) q++;
            char quote = s.charAt(q);
            int end = s.indexOf(quote, q + 1);
            e.attributes.put(key, unescape(s.substring(q + 1, end)));
            i = end + 1;
        }
        StringBuilder text = new StringBuilder();
        while (true) {
            int lt = s.indexOf('<', i);
            text.append(unescape(s.substring(i, lt)));
            if (s.startsWith("</", lt)) {
                pos[0] = s.indexOf('>', lt) + 1;
                break;
            }
            if (s.startsWith("<!--", lt)) {
                i = s.indexOf("-->", lt) + 3;
            } else if (s.startsWith("<![CDATA[", lt)) {
                int end = s.indexOf("]]>", lt);
                text.append(s, lt + 9, end);
                i = end + 3;
            } else {
                pos[0] = lt;
                e.children.add(element(s, pos));
                i = pos[0];
            }
        }
        // Text around child elements is joined into one string and trimmed, whereas a DOM keeps
        // each text run as its own node with its whitespace; only an element without children
        // keeps its text exactly as written.
        e.text = e.children.isEmpty() ? text.toString() : text.toString().trim();
        return e;
    }

    static String unescape(String s) {
        if (s.indexOf('&') < 0) return s;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            int semi = c == '&' ? s.indexOf(';', i) : -1;
            if (semi < 0) {
                sb.append(c);
                continue;
            }
            String ent = s.substring(i + 1, semi);
            if (ent.equals("lt")) sb.append('<');
            else if (ent.equals("gt")) sb.append('>');
            else if (ent.equals("amp")) sb.append('&');
            else if (ent.equals("quot")) sb.append('"');
            else if (ent.equals("apos")) sb.append('\'');
            else if (ent.startsWith("#x")) sb.appendCodePoint(Integer.parseInt(ent.substring(2), 16));
            else if (ent.startsWith("#")) sb.appendCodePoint(Integer.parseInt(ent.substring(1)));
            else sb.append('&').append(ent).append(';');
            i = semi;
        }
        return sb.toString();
    }
}
