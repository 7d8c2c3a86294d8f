/*
 * Keeps string variables in a chain of contexts whose topmost ancestor must be a TicketVariables,
 * which handles underscore names and numbered runtime and persistent slots. Lookups search the
 * local table first and then the parents, and template expansion replaces $(name) placeholders
 * with the values found. JSON data is stored by flattening it into dotted names for object members
 * and name#2, name#3 and so on for array elements, the layout that countVariants and resolve rely
 * on.
 */
package de.talnolor.ticketing.favorites;

import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A template variable manager, responsible for global look-ups and template expansion procedures.
 */
public class TemplateContext {
    protected Hashtable<String, String> variables= new Hashtable<String, String>();
    protected TemplateContext parent= null;

    public TemplateContext(TemplateContext super_) { parent= super_; }

    public ObjectStore getRootSettings() {
        return getRoot().getRootSettings();
    }

    /**
     * Casts the topmost context, so a chain not rooted in a TicketVariables throws
     * ClassCastException here.
     */
    public final TicketVariables getRoot() {
        TemplateContext c= this;
        while (c.parent != null) c= c.parent;
        return (TicketVariables) c;
    }

    /**
     * Only "_runtime.var" or "_persistent.var" followed by one digit may start with an underscore;
     * they go to the root's slot of that digit, so "_runtime.var3" sets slot 3. An empty key fails
     * at charAt(0).
     */
    public void set(String key, String val) {
        if (key == null) throw new IllegalArgumentException("null key");
        else if (key.startsWith("_runtime.var") && key.length() == 13 && key.charAt(12) <= '9' && key.charAt(12) >= '0') {
            getRoot().setRuntimeVar(key.charAt(12) - '0', val); }
        else if (key.startsWith("_persistent.var") && key.length() == 16 && key.charAt(15) <= '9' && key.charAt(15) >= '0') {
            getRoot().setPersistentVar(key.charAt(15) - '0', val); }
        else if (key.charAt(0) == '_') {
            throw new IllegalArgumentException("setting forbidden - "+key); }
        else {
            variables.put(key, val); }
    }

    public void execute(String cmd) {
        getRoot().execute(cmd);
    }

    /**
     * A trailing ".#" asks only whether the root resolves the name, returning "1" or "0".
     */
    public final String lookupValue(String x) {
        if (x.endsWith(".#"))
            return (getRoot().resolveVariable(x.substring(0, x.length()-2)) == null ? "0" : "1");
        else
            return getRoot().resolveVariable(x);
    }

    public String getLocal(String key) { return (String) variables.get(key); }

    /** Enumerate variants of a name, stored as name, name#2, name#3, ...
     * @param name the base name
     * @return the number of variants, or 0 if the name isn't defined
     */
    public final int countVariants(String name) {
        // Climbs the parents until one holds the name. A context that holds the part before the
        // first dot but not the full name ends the search with 0, hiding its parents' entries.
        // With name, name#2 and name#3 present, k stops at 4 and 3 is returned.
        TemplateContext cn= this;
        int i= 0;
        while (true) {
            while (cn.getLocal(name) == null) {
                int p2= name.indexOf('.');
                if (p2 > 0 && cn.getLocal(name.substring(0, p2)) != null) return i;
                else {
                    cn= cn.parent;
                    if (cn == null) return i; }
            }
            int k= 2;
            while (cn.getLocal(name+"#"+k) != null) k++;
            return k-1;
        }
    }

    public final String resolve(String x) {
        TemplateContext cn= this;
        if (x.endsWith(".#")) return ""+countVariants(x.substring(0, x.length()-2));
        while (true) {
            String val= cn.getLocal(x);
            if (val != null) return val;
            // A context holding the base before the last '#' or before the first '.' ends the
            // search with null, so a locally defined object or array hides same-named entries in
            // parents.
            int p1= x.lastIndexOf('#');
            if (p1 > 0 && cn.getLocal(x.substring(0, p1)) != null)
                return null;
            int p2= x.indexOf('.');
            if (p2 > 0 && cn.getLocal(x.substring(0, p2)) != null)
                return null;
            else {
                cn= cn.parent;
                if (cn == null) return null; }
        }
    }

    /**
     * The three wrappers differ only on failure: expandTemplate returns the input unchanged,
     * tryExpand returns null and expand throws. Only expand escapes values for XML.
     */
    public final String expandTemplate(String template) {
        StringBuffer sb= new StringBuffer(template);
        return (expandPlaceholders(sb, false) ? sb.toString() : template);
    }

    public final String tryExpand(String x) {
        StringBuffer sb= new StringBuffer(x);
        return (expandPlaceholders(sb, false) ? sb.toString() : null);
    }

    public final String expand(String template) {
        StringBuffer sb= new StringBuffer(template);
        if (!expandPlaceholders(sb, true))
            throw new IllegalArgumentException("resolve error: bad structure - "+sb);
        else
            return sb.toString();
    }

    public final String escapeXml(String val) {
        StringBuffer esc= new StringBuffer(val);
        // Runs from the end so that replacing one character by an entity never shifts characters
        // still to be visited; "a<b" becomes "a&lt;b".
        for (int i= esc.length()-1; i >= 0; i--) {
            if (esc.charAt(i) == '<') { esc.deleteCharAt(i); esc.insert(i, "&lt;"); }
            else if (esc.charAt(i) == '>') { esc.deleteCharAt(i); esc.insert(i, "&gt;"); }
            else if (esc.charAt(i) == '&') { esc.deleteCharAt(i); esc.insert(i, "&amp;"); }
            else if (esc.charAt(i) == '"') { esc.deleteCharAt(i); esc.insert(i, "&quot;"); }
            else if (esc.charAt(i) == '\'') { esc.deleteCharAt(i); esc.insert(i, "&apos;"); }
        }
        return esc.toString();
    }

    /** Substitute any variables for a template.
     * <p>Embedded $(name) variables are replaced from right to left; runs of doubled dollar signs are collapsed.
     * @return false if a variable can't be resolved or the structure is bad */
    private final boolean expandPlaceholders(StringBuffer x, boolean xmlNeeded) {
        // Scans from the last '$' leftwards, so text inserted for a placeholder, which lies at or
        // after p, is never expanded again.
        int p= x.toString().lastIndexOf('$');
        while (p >= 0) {
            // For a run of s dollar signs ending at p, an even run loses half its signs and is
            // skipped as literal text, so "$$(x)" stays as "$(x)". An odd run leaves its last sign
            // as a placeholder start, and the even rest is collapsed on a later pass, so "$$$(x)"
            // gives "$" followed by the value of x.
            if (p > 0 && x.charAt(p-1) == '$') {
                int s= 2;
                while (s <= p && x.charAt(p-s) == '$') s++;
                if ((s%2) == 0) {
                    x.delete(p-(s-1), p-(s-1)+s/2);
                    p= x.toString().lastIndexOf('$', p-s);
                    continue; }
            }
            // A placeholder needs at least "(", one name character and ")" after the '$'. A
            // shorter tail, or a '$' not followed by '(', makes the whole expansion fail.
            if (p >= x.length()-3) return false;
            if (x.charAt(p+1) == '(') {
                int r= x.toString().indexOf(')', p+2);
                if (r > p+2) {
                    String qu= x.toString().substring(p+2, r);
                    String xx;
                    if (qu.charAt(0) == '_') xx= lookupValue(qu);
                    else xx= resolve(qu);
                    // In XML mode, except for the name "_" or names ending in ".xml", values are
                    // escaped, and an unresolved name stays as escaped "$(name)" text instead of
                    // failing.
                    if (xmlNeeded && !qu.equals("_") && !qu.endsWith(".xml"))
                        if (xx == null) xx= "$("+escapeXml(qu)+")";
                        else xx= escapeXml(xx);
                    else if (xx == null) return false;
                    x.delete(p, r+1);
                    x.insert(p, xx);
                    p= x.toString().lastIndexOf('$', p-1); }
                else return false; }
            else return false;
        }
        return true;
    }

    /** Walks all variables up the parent chain. */
    public void dump() {
        TemplateContext cn= this;
        do {
            String key, val;
            for (Iterator it= cn.variables.keySet().iterator(); it.hasNext(); ) {
                key= (String) it.next();
                val= (String) cn.variables.get(key);
                String s= key+" = "+val;
            }
            cn= cn.parent;
        } while (cn != null);
    }

    /**
     * The first array element keeps the bare name and element j is stored under name#(j+1).
     * Scalars, including JSON null, are stored by their toString.
     */
    private void flatten(Object cld, String myName) throws JSONException {
        if (cld instanceof JSONArray) {
            JSONArray arr= (JSONArray) cld;
            for (int j= 0; j < arr.length(); j++) {
                flatten(arr.get(j), myName+(j == 0 ? "" : "#"+(j+1))); }
        }
        else if (cld instanceof JSONObject)
            flattenObject((JSONObject) cld, myName);
        else
            set(myName, cld.toString());
    }

    /**
     * A non-empty base gets an empty entry, so the prefix marks the object's presence for resolve
     * and countVariants. For {"a":{"b":[1,2]}} with base "" this sets a = "", a.b = "1" and a.b#2
     * = "2". An object without members stores nothing, not even its base.
     */
    public void flattenObject(JSONObject js, String base) throws JSONException {
        JSONArray names= js.names();
        if (names == null) return;
        if (base.length() > 0) set(base, "");
        for (int i= 0; i < names.length(); i++) {
            String myName= (base.length() == 0 ? "" : base+".")+names.getString(i);
            Object cld= js.get(names.getString(i));
            flatten(cld, myName);
        }
    }
}
