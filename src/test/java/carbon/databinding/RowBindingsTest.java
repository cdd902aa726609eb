/*
 * Checks each generated row binding in carbon.databinding. A binding is built over its inflated
 * layout and given an item whose methods return fixed values. It is then flushed with
 * executePendingBindings, and its views are read back. Rows with an icon all get the same drawable
 * instance, so identity checks prove that the binding set that very drawable.
 */
package carbon.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alraren.funnyjoke.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;

@RunWith(RobolectricTestRunner.class)
public class RowBindingsTest {
    private final Drawable icon = new ColorDrawable(0xff00ff00);

    private static View inflate(int layout) {
        // With a null parent, inflate returns the layout's own root view without attaching it
        // anywhere.
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static <T extends ViewDataBinding> T bound(T binding) {
        // Bindings are applied lazily, so without this call the views would still hold their
        // layout values.
        binding.executePendingBindings();
        return binding;
    }

    /** The row's icon is its first child. */
    private void assertIcon(ViewDataBinding binding) {
        // Throws ClassCastException if a row's first child is not an ImageView.
        assertSame(icon, ((ImageView) ((ViewGroup) binding.getRoot()).getChildAt(0)).getDrawable());
    }

    /** An InputLayout shows its label as its own first child. */
    private void assertIconAndLabel(ViewDataBinding binding, View field, String label) {
        assertIcon(binding);
        // The field's parent is the InputLayout, whose first child is the label TextView that the
        // layout creates itself.
        assertEquals(label, text((TextView) ((ViewGroup) field.getParent()).getChildAt(0)));
    }

    @Test
    public void eachRowBindsItsItem() {
        // The binding is constructed directly from the inflated view, with null as the component
        // argument.
        CheckItemBinding check = new CheckItemBinding(null, inflate(R.layout.check_item));
        check.setItem(new carbon.component.f() {
            public boolean a() { return true; }
            public String b() { return "Check"; }
        });
        bound(check);
        assertTrue(check.checkBox.isChecked());
        assertEquals("Check", text(check.label));
        // The marker keeps the fixed carbon_marker id from its layout.
        assertEquals(R.id.carbon_marker, check.marker.getId());

        DropDownItemBinding dropDown = new DropDownItemBinding(null, inflate(R.layout.drop_down_item));
        dropDown.setItem(new carbon.component.o() {
            public Drawable a() { return icon; }
            public String b() { return "Size"; }
            // c() returns an Integer boxed as Serializable, and the shown text "42" means the
            // binding turns it into its string form.
            public Serializable c() { return 42; }
        });
        assertEquals("42", text(bound(dropDown).dropDown));
        // The drop-down row puts b() into the InputLayout's label and c() into the field.
        assertIconAndLabel(dropDown, dropDown.dropDown, "Size");

        EditItemBinding edit = new EditItemBinding(null, inflate(R.layout.edit_item));
        edit.setItem(new carbon.component.p() {
            public Drawable a() { return icon; }
            public String b() { return "Name"; }
            public String c() { return "Ann"; }
        });
        assertEquals("Ann", text(bound(edit).editText));
        assertIconAndLabel(edit, edit.editText, "Name");

        InputItemBinding input = new InputItemBinding(null, inflate(R.layout.input_item));
        input.setItem(new carbon.component.q() {
            public Drawable a() { return icon; }
            public String b() { return "Mail"; }
            public String c() { return "a@b"; }
        });
        assertEquals("a@b", text(bound(input).editText));
        assertIconAndLabel(input, input.editText, "Mail");

        MarkerLabelBinding markerLabel = new MarkerLabelBinding(null, inflate(R.layout.marker_label));
        // A lambda is enough because this item type declares a single method.
        markerLabel.setItem(() -> "Marker");
        assertEquals("Marker", text(bound(markerLabel).label));

        MultiMarkerBinding multi = new MultiMarkerBinding(null, inflate(R.layout.multi_marker));
        multi.setItem(new carbon.component.t() {
            public Drawable a() { return icon; }
            public String b() { return "Title"; }
            public String c() { return "Subtitle"; }
            public String d() { return "Label"; }
        });
        bound(multi);
        assertEquals("Title", text(multi.title));
        assertEquals("Subtitle", text(multi.subtitle));
        assertEquals("Label", text(multi.label));
        assertIcon(multi);
        assertEquals(R.id.carbon_marker3, multi.marker3.getId());

        RadioItemBinding radio = new RadioItemBinding(null, inflate(R.layout.radio_item));
        // The radio row takes a plain int, and its label shows the decimal text.
        radio.setItem(7);
        assertEquals("7", text(bound(radio).label));
        assertEquals(R.id.carbon_radioButton, radio.radioButton.getId());

        SearchBinding search = new SearchBinding(null, inflate(R.layout.search));
        search.setItem(new carbon.component.r() {
            public Drawable a() { return icon; }
            public String b() { return "query"; }
            public String c() { return "hint"; }
        });
        bound(search);
        assertEquals("query", text(search.searchEditText));
        // c() goes to the hint of the search field, not to its text.
        assertEquals("hint", search.searchEditText.getHint().toString());
        assertIcon(search);

        TextImageBinding textImage = new TextImageBinding(null, inflate(R.layout.text_image));
        textImage.setItem(new carbon.component.s() {
            public Drawable a() { return icon; }
            public String b() { return "Picture"; }
        });
        assertEquals("Picture", text(bound(textImage).label));
        assertIcon(textImage);

        TextItemBinding textItem = new TextItemBinding(null, inflate(R.layout.text_item));
        textItem.setItem(() -> "Text");
        assertEquals("Text", text(bound(textItem).label));
    }
}
