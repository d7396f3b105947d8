/*
 * Starts the program with no lang.txt and a stored IP.txt, then checks the start state. That state
 * is the window size and icon, the German texts, the red status, ten empty rows, the stored
 * address, the licence dialog placed on the root pane, and a server listening on main._port.
 */
package ch.appart.giroscanbase;

import static ch.appart.giroscanbase.GiroScan.fx;
import static ch.appart.giroscanbase.GiroScan.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import javafx.scene.Parent;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import org.junit.jupiter.api.Test;

class StartTest {
	@Test
	void startShowsTheWindowInGermanTheStoredAddressTheServerAndTheLicenceDialog() throws Exception {
		// Deleting lang.txt makes the program start in German.
		Files.deleteIfExists(Path.of("lang.txt"));
		// The stored address must show up in edtip.
		Files.writeString(Path.of("IP.txt"), "127.0.0.1\n");
		GiroScan.start();
		Stage stage = fx(() -> (Stage) main._tvresults.getObject().getScene().getWindow());
		assertEquals("710x500 1 icon", fx(() -> (int) stage.getScene().getWidth() + "x" + (int) stage.getScene().getHeight() + " " + stage.getIcons().size() + " icon"));
		assertEquals("Status:|Geben Sie die IP-Nummer des Natels ein und klicken Sie auf Verbinden:|Übermittelte Zeile:|Liste der Transaktionen:|Erfasstes Total:|Verbinden|Getrennt|Datum|Konto|Referenz|Betrag|bold De", GiroScan.texts());
		assertEquals(Color.RED, fx(() -> main._lblstatus.getObject().getTextFill()));
		// The table starts with ten empty rows, each joined as "|||".
		assertEquals(Collections.nCopies(10, "|||"), GiroScan.rows());
		assertEquals("127.0.0.1", text(main._edtip.getObject()));
		assertEquals("License Check License: OK Demo", GiroScan.dialogTexts());
		Parent dialog = (Parent) main._dialog._mbase.getObject();
		// The dialog holds the key field and sits directly on the main form's root pane.
		assertTrue(fx(() -> dialog.lookup(".text-field") != null && dialog.getParent() == main._mainform.getRootPane().getObject()));
		// This throws unless the program's server is already listening on main._port.
		new Socket("127.0.0.1", main._port).close();
	}
}
