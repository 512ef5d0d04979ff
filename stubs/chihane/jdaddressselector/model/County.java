// Stand-in for the JD-style address selector library (a fork with String ids, not served by any registry): one county in the picker.
package chihane.jdaddressselector.model;

public class County {
    public String id;
    public String name;
}
