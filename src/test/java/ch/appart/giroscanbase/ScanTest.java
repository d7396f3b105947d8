/*
 * Drives one program instance in its test version through ordered steps. A phone process sends
 * coding lines; the test checks the status, the pasting into another window, the table, the total,
 * the three-line limit, disconnects, failed connects and sending. The static phone and the program
 * state carry over from test to test, so the order matters.
 */
package ch.appart.giroscanbase;

import static ch.appart.giroscanbase.GiroScan.fx;
import static ch.appart.giroscanbase.GiroScan.message;
import static ch.appart.giroscanbase.GiroScan.press;
import static ch.appart.giroscanbase.GiroScan.rows;
import static ch.appart.giroscanbase.GiroScan.text;
import static ch.appart.giroscanbase.GiroScan.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Robot;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import javafx.geometry.Rectangle2D;
import javafx.scene.Scene;
import javafx.scene.control.TextField;
import javafx.scene.input.Clipboard;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ScanTest {
	/**
	 * The table rows asserted below show what this line yields: account 01-000162-8, reference
	 * 120000000000234478943216899 and amount 3949.75.
	 */
	static final String FULL = "0100003949753>120000000000234478943216899+ 010001628>";
	/**
	 * This line gives the same account with an all-zero reference and an amount of 0.00.
	 */
	static final String NO_AMOUNT = "042>000000000000000000000000000+ 010001628>";
	/**
	 * This line gives only an account, with an empty reference and amount.
	 */
	static final String RED_SLIP = "010001628>";
	/**
	 * The phone is shared: test 1 connects it, test 2 sends through it and test 3 closes it.
	 */
	static GiroScan.Phone phone;

	/**
	 * Answering Demo with an empty key runs every test below in the test version.
	 */
	@BeforeAll
	static void startInTheTestVersion() throws Exception {
		GiroScan.start();
		GiroScan.answerLicence("", "Demo");
	}

	/**
	 * Gives the status label's text, its colour and the connect button's text, separated by
	 * spaces.
	 */
	static String status() throws Exception {
		return fx(() -> main._lblstatus.getObject().getText() + " " + main._lblstatus.getObject().getTextFill() + " " + main._btnconnect.getObject().getText());
	}

	@Test
	@Order(1)
	void linesFromThePhoneAreShownPastedListedAndTotalled() throws Exception {
		// the program the user pastes into: a text field in a window of its own, under the pointer
		TextField program = fx(() -> {
			TextField field = new TextField();
			Stage stage = new Stage();
			stage.setScene(new Scene(field, 300, 40));
			stage.setX(0);
			stage.setY(0);
			stage.show();
			field.requestFocus();
			return field;
		});
		// With the stage placed at the screen's top left, the point (150, 20) falls inside its
		// 300x40 text field.
		new Robot().mouseMove(150, 20);
		// This phone connects to the program's server and prints "connected" once it is in.
		phone = new GiroScan.Phone("connect", "127.0.0.1");
		assertEquals("connected", phone.read());
		waitFor(() -> main._connected);
		assertEquals("Verbunden " + Color.GREEN + " Trennen", status());
		// Each line is waited for until it is both shown in edtage and pasted, so the next line is
		// not sent too early.
		for (String line : new String[] {FULL, NO_AMOUNT, RED_SLIP}) {
			phone.send(line);
			waitFor(() -> text(main._edtage.getObject()).equals(line) && program.getText().endsWith(line));
		}
		// The field holds the three lines joined in the order they were sent.
		assertEquals(FULL + NO_AMOUNT + RED_SLIP, text(program));
		// The clipboard keeps only the last line sent.
		assertEquals(RED_SLIP, fx(() -> Clipboard.getSystemClipboard().getString()));
		String today = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
		// The newest row comes first: RED_SLIP, then NO_AMOUNT, then FULL, then the untouched
		// empty rows. The total is 3949.75 + 0.00 = 3949.75.
		assertEquals(List.of(today + "|01-000162-8||", today + "|01-000162-8|000000000000000000000000000|0.00",
				today + "|01-000162-8|120000000000234478943216899|3949.75", "|||"), rows().subList(0, 4));
		assertEquals("3949.75", text(main._txtfldtotal.getObject()));
	}

	@Test
	@Order(2)
	void theTestVersionRefusesTheFourthLine() throws Exception {
		// The fourth line is refused with a message, and the rows, the last line shown and the
		// total stay as they were.
		List<String> before = rows();
		phone.send(FULL);
		assertEquals("!!!|Testversion", message());
		assertEquals(before, rows());
		assertEquals(RED_SLIP, text(main._edtage.getObject()));
		assertEquals("3949.75", text(main._txtfldtotal.getObject()));
	}

	@Test
	@Order(3)
	void whenThePhoneClosesTheConnectionTheStateTurnsDisconnected() throws Exception {
		// Closing the phone's input ends its connection, which the program must notice on its own.
		phone.close();
		waitFor(() -> !main._connected);
		assertEquals("Getrennt " + Color.RED + " Verbinden", status());
	}

	@Test
	@Order(4)
	void connectAsksForTheAddressAndReportsAFailedConnection() throws Exception {
		// With an empty address, connecting gives a message with an empty title and does not try
		// to connect.
		fx(() -> {
			main._edtip.setText("");
			return null;
		});
		press(main._btnconnect.getObject());
		assertEquals("|Bitte geben sie die IP-Adresse des Natels ein!", message());
		// The free port is released at once, so nothing listens on it and the connection fails.
		try (ServerSocket unused = new ServerSocket(0)) {
			main._port = unused.getLocalPort();
		}
		fx(() -> {
			main._edtip.setText("127.0.0.1");
			return null;
		});
		press(main._btnconnect.getObject());
		assertEquals("Achtung|Verbindung fehlgeschlagen", message());
		assertEquals("Getrennt " + Color.RED + " Verbinden", status());
	}

	@Test
	@Order(5)
	void connectSendsToThePhoneAndDisconnects() throws Exception {
		// The same trick finds a free port, but this time the listening phone takes it.
		try (ServerSocket free = new ServerSocket(0)) {
			main._port = free.getLocalPort();
		}
		GiroScan.Phone listening = new GiroScan.Phone("listen", String.valueOf(main._port));
		assertEquals("listening on " + main._port, listening.read());
		press(main._btnconnect.getObject());
		assertEquals("connected", listening.read());
		waitFor(() -> main._connected);
		assertEquals("Verbunden " + Color.GREEN + " Trennen", status());
		// A successful connect stores the address in IP.txt.
		assertEquals("127.0.0.1\n", Files.readString(Path.of("IP.txt")));
		// btnSend is looked up by its id from the root pane.
		Object sendButton = fx(() -> main._mainform.getRootPane().getObject().lookup("#btnSend"));
		press(sendButton);
		// With edtage empty, pressing send transmits "0"; after it is set to "12.5", the same text
		// is sent.
		assertEquals("0", listening.read());
		fx(() -> {
			main._edtage.setText("12.5");
			return null;
		});
		press(sendButton);
		assertEquals("12.5", listening.read());
		// a phone that connects to the server replaces this connection; the closed one raises no late event
		GiroScan.Phone second = new GiroScan.Phone("connect", "127.0.0.1", String.valueOf(main._server.getObject().getLocalPort()));
		assertEquals("connected", second.read());
		assertEquals("disconnected", listening.read());
		// The pause gives any late disconnect event time to arrive before the status is checked.
		Thread.sleep(500);
		assertEquals("Verbunden " + Color.GREEN + " Trennen", status());
		// Pressing the connect button while connected disconnects the phone.
		press(main._btnconnect.getObject());
		assertEquals("disconnected", second.read());
		waitFor(() -> !main._connected);
		assertEquals("Getrennt " + Color.RED + " Verbinden", status());
	}
}
