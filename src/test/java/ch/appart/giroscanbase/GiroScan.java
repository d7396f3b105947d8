package ch.appart.giroscanbase;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Labeled;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TextField;
import javafx.stage.Stage;
import javafx.stage.Window;

/** Starts GiroScan as main.main starts it, and acts on it as its user does. */
final class GiroScan {
	static void start() throws Exception {
		// main.main runs on a daemon thread so the test thread goes on, and the JVM can end while
		// the app still runs.
		Thread app = new Thread(() -> main.main(new String[0]));
		app.setDaemon(true);
		app.start();
		// Polls up to 400 × 50 ms, about 20 s, until the licence dialog's overlay exists, which
		// marks the end of start-up.
		for (int i = 0; main._dialog == null || main._dialog._mbase == null || main._dialog._mbase.getObject() == null; i++) {
			assertTrue(i < 400, "the licence dialog did not show");
			Thread.sleep(50);
		}
	}

	static <T> T fx(Callable<T> job) throws Exception {
		// On the FX thread the job runs at once; queueing it and waiting would deadlock.
		if (Platform.isFxApplicationThread()) return job.call();
		FutureTask<T> task = new FutureTask<>(job);
		Platform.runLater(task);
		// A job still running after 20 s gives a TimeoutException.
		return task.get(20, TimeUnit.SECONDS);
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		// The condition is read on the FX thread; 200 tries × 50 ms gives about 10 s.
		for (int i = 0; !fx(condition); i++) {
			assertTrue(i < 200, "timed out");
			Thread.sleep(50);
		}
	}

	/** Presses the button as a click does; a message box it opens does not hold the test. */
	static void press(Object button) {
		// Not run through fx, whose get would wait until the message box closed.
		Platform.runLater(((ButtonBase) button)::fire);
	}

	static String text(Object view) throws Exception {
		// A view that is not a TextField must be Labeled, or the cast throws.
		return fx(() -> view instanceof TextField ? ((TextField) view).getText() : ((Labeled) view).getText());
	}

	/** The table's rows, their cells joined by "|". */
	static List<String> rows() throws Exception {
		// String.valueOf turns a null cell into "null", so only empty-string cells give an empty
		// row "|||".
		return fx(() -> main._tvresults.getObject().getItems().stream().map(row -> Arrays.stream(row).map(String::valueOf).collect(Collectors.joining("|"))).collect(Collectors.toList()));
	}

	/** The texts that the code sets, and the bold language buttons. */
	static String texts() throws Exception {
		return fx(() -> {
			StringBuilder shown = new StringBuilder();
			for (Object view : new Object[] {main._label1.getObject(), main._label2.getObject(), main._label3.getObject(), main._label4.getObject(),
					main._lbltotal.getObject(), main._btnconnect.getObject(), main._lblstatus.getObject()})
				shown.append(((Labeled) view).getText()).append('|');
			shown.append(main._tvresults.getObject().getColumns().stream().map(TableColumn::getText).collect(Collectors.joining("|")));
			for (Object button : new Object[] {main._de.getObject(), main._fr.getObject(), main._it.getObject()})
				if (((Labeled) button).getFont().getStyle().contains("Bold")) shown.append("|bold ").append(((Labeled) button).getText());
			return shown.toString();
		});
	}

	/** The texts of the licence dialog's labels and buttons. */
	static String dialogTexts() throws Exception {
		Parent dialog = (Parent) main._dialog._mbase.getObject();
		// Labels come first, then buttons, joined by spaces. For example, "License Check License:
		// OK Demo" is the title, the text label, then the two buttons.
		return fx(() -> Stream.concat(dialog.lookupAll(".label").stream(), dialog.lookupAll(".button").stream()).map(n -> ((Labeled) n).getText()).collect(Collectors.joining(" ")));
	}

	/** Waits for a message box, closes it with OK and returns "title|message". */
	static String message() throws Exception {
		// A one-element array, because the lambda cannot assign a local.
		DialogPane[] pane = new DialogPane[1];
		waitFor(() -> {
			for (Window window : Window.getWindows())
				if (window.isShowing() && window.getScene().getRoot().lookup(".dialog-pane") != null)
					pane[0] = (DialogPane) window.getScene().getRoot().lookup(".dialog-pane");
			return pane[0] != null;
		});
		return fx(() -> {
			String shown = ((Stage) pane[0].getScene().getWindow()).getTitle() + "|" + pane[0].getContentText();
			((Button) pane[0].lookupButton(ButtonType.OK)).fire();
			return shown;
		});
	}

	/** Types the key, where one is given, into the licence dialog and presses the button with that text. */
	static void answerLicence(String key, String button) throws Exception {
		fx(() -> {
			Parent dialog = (Parent) main._dialog._mbase.getObject();
			if (key != null) ((TextField) dialog.lookup(".text-field")).setText(key);
			for (Node node : dialog.lookupAll(".button"))
				if (((Button) node).getText().equals(button)) ((Button) node).fire();
			return null;
		});
	}

	/** The phone stand-in (stubs/phone), in a process of its own. */
	static final class Phone {
		final Process process;
		final PrintWriter input;
		final BufferedReader output;

		Phone(String... args) throws Exception {
			// Runs the phone on the tests' own java, from the folder "classes" under the working
			// directory.
			ArrayList<String> command = new ArrayList<>(Arrays.asList(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", "classes", "phone.Phone"));
			command.addAll(Arrays.asList(args));
			// stderr is merged, so read() also returns the phone's error lines.
			process = new ProcessBuilder(command).redirectErrorStream(true).start();
			// Autoflush makes each send reach the phone at once.
			input = new PrintWriter(process.getOutputStream(), true);
			output = new BufferedReader(new InputStreamReader(process.getInputStream()));
		}

		/** Scans one coding line. */
		void send(String line) {
			input.println(line);
		}

		String read() throws Exception {
			return output.readLine();
		}

		/** Ends the phone's connection. */
		void close() {
			// Closing the phone's stdin tells it to disconnect; the process is not destroyed.
			input.close();
		}
	}
}
