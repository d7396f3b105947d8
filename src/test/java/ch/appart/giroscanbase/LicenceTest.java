/*
 * Starts one shared program instance for both tests, which run in the given order, so the second
 * test sees the state left by the first.
 */
package ch.appart.giroscanbase;

import static ch.appart.giroscanbase.GiroScan.answerLicence;
import static ch.appart.giroscanbase.GiroScan.fx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import javafx.scene.Node;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Refused keys leave the test version; Demo's own test version is tried by ScanTest. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LicenceTest {
	@BeforeAll
	static void start() throws Exception {
		GiroScan.start();
	}

	static boolean dialogShown() throws Exception {
		return fx(() -> ((Node) main._dialog._mbase.getObject()).getParent() != null);
	}

	@Test
	@Order(1)
	void aKeyWhoseNumberIsNoMultipleOf13IsRefused() throws Exception {
		// The test name gives why this key is refused. The dialog stays open and changes its text
		// to the refusal.
		answerLicence("1-12345-461214", "OK");
		assertEquals("License Check Non valid license Exit", GiroScan.dialogTexts());
		// A null key leaves the text field as it is and only presses Exit.
		answerLicence(null, "Exit");
		assertFalse(dialogShown());
		// A refused key writes no lic.txt.
		assertFalse(Files.exists(Path.of("lic.txt")));
		assertTrue(main._testversion);
	}

	@Test
	@Order(2)
	void anEmptyKeyLeavesTheTestVersion() throws Exception {
		// _liznumber touches the view, so it runs on the JavaFX thread; calling it shows the
		// licence dialog again.
		fx(() -> {
			main._liznumber();
			return null;
		});
		// OK with an empty key closes the dialog without storing anything.
		answerLicence("", "OK");
		assertFalse(dialogShown());
		assertFalse(Files.exists(Path.of("lic.txt")));
		assertTrue(main._testversion);
	}
}
