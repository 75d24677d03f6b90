/*
 * Checks NameBuilder directly on FileDialog's list, setting RenameSettings fields without going
 * through the widgets. It covers empty find text, numbers wider than two digits, a file with no
 * extension, dotted names and extension cropping.
 */
package it.sysaza.jcrenamepro;

import static it.sysaza.jcrenamepro.AppTestSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NameBuilderTest {
	@Test
	public void edgeCasesOfTheRules() throws Exception {
		start("README", "skip.txt", "a.tar.gz", "photo.jpg");
		tap("README");
		tap("a.tar.gz");
		tap("photo.jpg");
		RenameSettings.replaceWithEnabled = false;
		RenameSettings.findAndReplaceEnabled = true;
		RenameSettings.findText = "";
		RenameSettings.replaceText = "x";
		// Mode 1 puts the number before the name. Counting from 98, the three selected files get
		// 98, 99 and 100.
		RenameSettings.autonumberMode = 1;
		RenameSettings.startAt = 98;
		NameBuilder builder = new NameBuilder();
		builder.applyRename();
		// Only selected files take a number; a number longer than the width keeps its digits.
		assertEquals("98README", newName("README"));
		assertEquals("skip.txt", newName("skip.txt"));
		assertEquals("99a.tar.gz", newName("a.tar.gz"));
		assertEquals("100photo.jpg", newName("photo.jpg"));
		assertFalse(builder.extensionDropped);

		// Mode 0 adds no number. Cropping two characters from gz leaves nothing, so a.tar.gz loses
		// its last extension and becomes a.tar, and extensionDropped is set. jpg keeps only j, and
		// README has no extension to crop.
		RenameSettings.autonumberMode = 0;
		RenameSettings.extRightCropEnabled = true;
		RenameSettings.extRightCropCount = 2;
		builder.applyRename();
		assertEquals("README", newName("README"));
		assertEquals("a.tar", newName("a.tar.gz"));
		assertEquals("photo.j", newName("photo.jpg"));
		assertTrue(builder.extensionDropped);
	}
}
