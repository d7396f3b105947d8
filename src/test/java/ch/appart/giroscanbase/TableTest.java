/*
 * Runs ordered tests on one program instance in its test version, with a phone that stays
 * connected after test 2. Export and clear refuse an empty table. Two received lines are exported
 * as CSV through the save dialog, driven by the keyboard and the screen. Clearing empties the
 * table and restarts the total.
 */
package ch.appart.giroscanbase;

import static ch.appart.giroscanbase.GiroScan.message;
import static ch.appart.giroscanbase.GiroScan.press;
import static ch.appart.giroscanbase.GiroScan.rows;
import static ch.appart.giroscanbase.GiroScan.text;
import static ch.appart.giroscanbase.GiroScan.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TableTest {
	static GiroScan.Phone phone;

	@BeforeAll
	static void startInTheTestVersion() throws Exception {
		GiroScan.start();
		GiroScan.answerLicence("", "Demo");
	}

	/** Fills the save dialog as its user does: the path typed into it, then Enter; returns once the file is saved. */
	static void saveAs(Path file) throws Exception {
		Robot robot = new Robot();
		robot.mouseMove(5, 5); // the dialog opens at the top left corner
		// The pixel at (5, 5) is assumed to be black until the dialog covers it. The loop gives up
		// after 200 polls of 50 ms.
		for (int i = 0; robot.getPixelColor(5, 5).equals(Color.BLACK); i++) {
			assertTrue(i < 200, "no save dialog");
			Thread.sleep(50);
		}
		// without a window manager the keyboard follows the pointer once a window that had the focus is gone
		Frame focus = new Frame();
		focus.setUndecorated(true);
		focus.setVisible(true);
		focus.requestFocus();
		// The pauses let the focus change take effect before typing starts.
		Thread.sleep(500);
		focus.dispose();
		Thread.sleep(500);
		// Each character of the path is typed as one key press and release.
		for (char c : file.toString().toCharArray()) {
			robot.keyPress(KeyEvent.getExtendedKeyCodeForChar(c));
			robot.keyRelease(KeyEvent.getExtendedKeyCodeForChar(c));
		}
		for (int i = 0; !robot.getPixelColor(5, 5).equals(Color.BLACK); i++) { // an Enter may take the completion first
			assertTrue(i < 10, "the save dialog stays");
			robot.keyPress(KeyEvent.VK_ENTER);
			robot.keyRelease(KeyEvent.VK_ENTER);
			Thread.sleep(500);
		}
		// Saving happens after the dialog closes, so the file is polled for up to about ten
		// seconds.
		for (int i = 0; !Files.exists(file); i++) {
			assertTrue(i < 200, "nothing saved");
			Thread.sleep(50);
		}
	}

	@Test
	@Order(1)
	void exportAndClearRefuseAnEmptyTable() throws Exception {
		// Both buttons show a warning instead of acting while the table is empty.
		press(main._btnsave.getObject());
		assertEquals("Achtung|Die Tabelle ist leer, kein Datenexport möglich.", message());
		press(main._btncancel.getObject());
		assertEquals("Achtung|Die Tabelle ist leer, löschen nicht möglich.", message());
	}

	@Test
	@Order(2)
	void exportWritesTheReceivedLinesAsCsv() throws Exception {
		phone = new GiroScan.Phone("connect", "127.0.0.1");
		phone.send(ScanTest.FULL);
		phone.send(ScanTest.NO_AMOUNT);
		// Waiting for the second line makes sure both rows are in the table before the export.
		waitFor(() -> text(main._edtage.getObject()).equals(ScanTest.NO_AMOUNT));
		Path csv = Files.createTempDirectory("giroscan").resolve("export.csv");
		press(main._btnsave.getObject());
		saveAs(csv);
		String today = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
		// The CSV lists a header and then the rows in the order they arrived, unlike the table,
		// which shows the newest first. Fields are separated by ";", each reference is prefixed
		// with a tab, and a zero amount is written as "0", not "0.00".
		assertEquals(List.of("Datum;Konto;Referenz;Betrag", today + ";01-000162-8;\t120000000000234478943216899;3949.75",
				today + ";01-000162-8;\t000000000000000000000000000;0"), Files.readAllLines(csv));
	}

	@Test
	@Order(3)
	void clearEmptiesTheTableAndTheTotalStartsAgain() throws Exception {
		// Clearing brings back the ten empty rows and empties both the last line and the total.
		press(main._btncancel.getObject());
		assertEquals(Collections.nCopies(10, "|||"), rows());
		assertEquals("", text(main._edtage.getObject()) + text(main._txtfldtotal.getObject()));
		// After clearing, one FULL line gives a total of 3949.75, so the earlier rows no longer
		// count.
		phone.send(ScanTest.FULL);
		waitFor(() -> text(main._edtage.getObject()).equals(ScanTest.FULL));
		assertEquals("3949.75", text(main._txtfldtotal.getObject()));
	}
}
