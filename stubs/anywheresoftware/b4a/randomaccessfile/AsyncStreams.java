// Stand-in for B4J's runtime (AsyncStreams in prefix mode), written for GiroScan from main.java's calls:
// each message goes with a 4-byte length before it; a reading thread raises <event>_NewData per message,
// <event>_Terminated when the peer closes and <event>_Error on an I/O error, none after Close.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.BA;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import javafx.application.Platform;

public class AsyncStreams {
	private BA ba;
	private String event;
	private ByteOrder order;
	private InputStream in;
	private OutputStream out;
	private volatile Object reading; // the reading thread whose events are still wanted

	public void InitializePrefix(BA ba, InputStream in, boolean bigEndian, OutputStream out, String event) {
		this.ba = ba;
		this.event = event;
		this.order = bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
		this.in = in;
		this.out = out;
		Object me = new Object();
		reading = me;
		BA.runInBackground(() -> {
			DataInputStream data = new DataInputStream(in);
			try {
				while (true) raise(me, "_newdata", readMessage(data, order));
			} catch (EOFException e) {
				raise(me, "_terminated");
			} catch (IOException e) {
				ba.setLastException(e);
				raise(me, "_error");
			}
		});
	}

	private void raise(Object me, String name, Object... params) {
		Platform.runLater(() -> {
			if (reading == me) ba.raiseEvent(this, event + name, params);
		});
	}

	// one message with its length before it; the phone stand-in frames its messages with these too
	public static byte[] readMessage(DataInputStream in, ByteOrder order) throws IOException {
		byte[] length = new byte[4];
		in.readFully(length);
		byte[] message = new byte[ByteBuffer.wrap(length).order(order).getInt()];
		in.readFully(message);
		return message;
	}

	public static void writeMessage(OutputStream out, ByteOrder order, byte[] message) throws IOException {
		out.write(ByteBuffer.allocate(4).order(order).putInt(message.length).array());
		out.write(message);
		out.flush();
	}

	public boolean IsInitialized() {
		return out != null;
	}

	/**
	 * Writes on the calling thread and waits, where B4J's AsyncStreams queues the bytes for a
	 * writing thread and returns at once.
	 */
	public void Write(byte[] message) {
		try {
			writeMessage(out, order, message);
		} catch (IOException e) {
			ba.setLastException(e);
			ba.raiseEvent(this, event + "_error");
		}
	}

	public void Close() throws IOException {
		reading = null;
		in.close();
		out.close();
	}
}
