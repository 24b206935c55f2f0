package com.norlano.scf;

import com.norlano.scf.activity.MainActivity;
import org.junit.Test;
import static org.junit.Assert.assertNotNull;

public class SmokeTest extends AppTestBase {
    @Test
    public void starts() {
        MainActivity main = launch();
        assertNotNull(main);
    }
}
