// Stand-in for a Carbon UI library row item type (not served by Maven Central): what CheckItemBinding reads.
// A library caller supplies the items.
package carbon.component;

public interface f {
    boolean a();

    String b();
}
