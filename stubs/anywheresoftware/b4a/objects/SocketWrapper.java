// Stand-in for B4J's runtime (Socket and ServerSocket), written for GiroScan from main.java's calls:
// connects and accepts in the background and raises <event>_Connected and <event>_NewConnection.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class SocketWrapper extends AbsObjectWrapper<Socket> {
	private String event;

	public void Initialize(String event) {
		this.event = event;
		setObject(new Socket());
	}

	public void Connect(BA ba, String host, int port, int timeout) {
		Socket socket = getObject();
		BA.runInBackground(() -> {
			try {
				socket.connect(new InetSocketAddress(host, port), timeout);
				ba.raiseEvent(this, event + "_connected", true);
			} catch (IOException e) {
				ba.setLastException(e);
				ba.raiseEvent(this, event + "_connected", false);
			}
		});
	}

	public InputStream getInputStream() throws IOException {
		return getObject().getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return getObject().getOutputStream();
	}

	public void Close() throws IOException {
		getObject().close();
	}

	public static class ServerSocketWrapper extends AbsObjectWrapper<ServerSocket> {
		private BA ba;
		private String event;

		public void Initialize(BA ba, int port, String event) throws IOException {
			this.ba = ba;
			this.event = event;
			setObject(new ServerSocket(port));
		}

		public void Listen() {
			BA.runInBackground(() -> {
				try {
					SocketWrapper socket = AbsObjectWrapper.ConvertToWrapper(new SocketWrapper(), getObject().accept());
					ba.raiseEvent(this, event + "_newconnection", true, socket);
				} catch (IOException e) {
					ba.setLastException(e);
					ba.raiseEvent(this, event + "_newconnection", false, null);
				}
			});
		}
	}
}
