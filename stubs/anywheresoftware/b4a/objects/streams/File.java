// Stand-in for B4J's runtime (File and its streams, text reader and writer), written for GiroScan from
// main.java's calls. File.DirAssets names the class-path folder Files/.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public class File {
	/**
	 * Gives the working directory the program was started from, unlike B4J, whose File.DirApp is
	 * the folder that holds the application's jar.
	 */
	public static String getDirApp() {
		return System.getProperty("user.dir");
	}

	public static String getDirAssets() {
		return "AssetsDir";
	}

	/**
	 * Looks only on disk, so with File.DirAssets it checks a folder named AssetsDir under the
	 * working directory, unlike B4J, which looks the file up among the assets.
	 */
	public static boolean Exists(String dir, String fileName) {
		return new java.io.File(dir, fileName).exists();
	}

	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public static String Combine(String dir, String fileName) {
		return new java.io.File(dir, fileName).getPath();
	}

	public static String GetFileParent(String path) {
		String parent = new java.io.File(path).getParent();
		return parent == null ? "" : parent;
	}

	public static String GetName(String path) {
		return new java.io.File(path).getName();
	}

	public static AbsObjectWrapper<InputStream> OpenInput(String dir, String fileName) throws IOException {
		InputStream in = dir.equals(getDirAssets()) ? File.class.getResourceAsStream("/Files/" + fileName) : new FileInputStream(new java.io.File(dir, fileName));
		if (in == null) throw new FileNotFoundException(fileName);
		return AbsObjectWrapper.ConvertToWrapper(new AbsObjectWrapper<InputStream>(), in);
	}

	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		return AbsObjectWrapper.ConvertToWrapper(new OutputStreamWrapper(), new FileOutputStream(new java.io.File(dir, fileName), append));
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void InitializeToBytesArray(int size) {
			setObject(new ByteArrayOutputStream(size));
		}

		public byte[] ToBytesArray() {
			return ((ByteArrayOutputStream) getObject()).toByteArray();
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class TextReaderWrapper extends AbsObjectWrapper<BufferedReader> {
		public void Initialize(InputStream in) {
			setObject(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
		}

		public String ReadLine() throws IOException {
			return getObject().readLine();
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class TextWriterWrapper extends AbsObjectWrapper<BufferedWriter> {
		public void Initialize(OutputStream out) {
			setObject(new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8)));
		}

		public void WriteLine(String text) throws IOException {
			getObject().write(text + "\n");
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}
}
