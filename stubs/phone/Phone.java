// Stand-in for the GiroScan phone app (a device), for trying the desktop program without a phone.
// "connect HOST [PORT]" connects to the desktop's server, "listen [PORT]" waits for the desktop's Connect
// button (port 51042 when none is given). Each line read from standard input is sent as a scanned coding
// line (main._mymessage, Age = the line) with the length prefix of AsyncStreams and B4XSerializator; the
// Age of each message received is printed.
package phone;

import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import ch.appart.giroscanbase.main;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteOrder;

public class Phone {
	public static void main(String[] args) throws Exception {
		boolean listen = args[0].equals("listen");
		int port = args.length > (listen ? 1 : 2) ? Integer.parseInt(args[args.length - 1]) : 51042;
		Socket socket;
		if (listen) {
			ServerSocket server = new ServerSocket(port);
			System.out.println("listening on " + port);
			socket = server.accept();
		} else {
			socket = new Socket(args[1], port);
		}
		System.out.println("connected");
		B4XSerializator ser = new B4XSerializator();
		Thread reader = new Thread(() -> {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				while (true)
					System.out.println(((main._mymessage) ser.ConvertBytesToObject(AsyncStreams.readMessage(in, ByteOrder.LITTLE_ENDIAN))).Age);
			} catch (Exception e) {
				System.out.println("disconnected");
				System.exit(0);
			}
		});
		reader.start();
		BufferedReader lines = new BufferedReader(new InputStreamReader(System.in));
		OutputStream out = socket.getOutputStream();
		for (String line = lines.readLine(); line != null; line = lines.readLine()) {
			main._mymessage m = new main._mymessage();
			m.Initialize();
			m.Age = line;
			AsyncStreams.writeMessage(out, ByteOrder.LITTLE_ENDIAN, ser.ConvertObjectToBytes(m));
		}
		socket.close();
	}
}
