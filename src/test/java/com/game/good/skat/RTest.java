/*
 * Checks by reflection that every field of eight nested R classes resolves to a resource in the
 * app's package with the same type and entry name.
 */
package com.game.good.skat;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every id of the committed R resolves to a packaged resource of the same type and name. */
@RunWith(RobolectricTestRunner.class)
public class RTest {
	static final Class<?>[] TYPES = { R.array.class, R.attr.class, R.drawable.class, R.id.class,
			R.layout.class, R.raw.class, R.string.class, R.xml.class };

	@Test
	public void everyIdResolves() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int n = 0;
		for ( Class<?> type : TYPES ) {
			for ( Field f : type.getFields() ) {
				// R fields are static, so no instance is needed.
				int id = f.getInt( null );
				String at = type.getSimpleName() + "." + f.getName() + " 0x" + Integer.toHexString( id );
				assertEquals( at, "com.game.good.skat", res.getResourcePackageName( id ) );
				assertEquals( at, type.getSimpleName(), res.getResourceTypeName( id ) );
				assertEquals( at, f.getName(), res.getResourceEntryName( id ) );
				n ++;
			}
		}
		// The total is pinned, so adding or removing a resource without updating this count fails
		// the test.
		assertEquals( 1104, n );
	}
}
