/*
 * Checks, under Robolectric, how the binding mapper treats unknown input: a view with a missing or
 * foreign tag makes getDataBinder throw, unknown or null layout tags map to 0, and unknown binding
 * ids map to null.
 */
package android.databinding;

import static org.junit.Assert.*;

import android.view.View;

import com.ixletia.phoneweb.BR;
import com.ixletia.phoneweb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void rejectsUnknownTagsAndIds() {
        View view = new View(RuntimeEnvironment.getApplication());
        // A fresh View carries no tag, and the mapper is expected to throw for it.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.fragment_server_input));
        view.setTag("layout/other_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.fragment_server_input));
        // Only the exact tag of the known layout, with its _0 suffix, resolves to that layout's
        // id.
        assertEquals(R.layout.fragment_server_input, mapper.getLayoutId("layout/fragment_server_input_0"));
        assertEquals(0, mapper.getLayoutId("layout/other_0"));
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals("server", mapper.convertBrIdToString(BR.server));
        assertNull(mapper.convertBrIdToString(3));
        assertNull(mapper.convertBrIdToString(-1));
    }
}
