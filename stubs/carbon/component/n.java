// Stand-in for a Carbon UI library row item type (not served by Maven Central): what MarkerLabelBinding and TextItemBinding read.
// A library caller supplies the items.
package carbon.component;

public interface n {
    String a();
}
