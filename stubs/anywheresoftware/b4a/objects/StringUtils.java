// Stand-in for B4J's runtime (StringUtils), written for GiroScan from main.java's calls: writes CSV files.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.StringJoiner;

public class StringUtils {
	public void SaveCSV(String dir, String fileName, char separator, List table) throws IOException {
		SaveCSV2(dir, fileName, separator, table, null);
	}

	public void SaveCSV2(String dir, String fileName, char separator, List table, List headers) throws IOException {
		ArrayList<Object> rows = new ArrayList<>();
		if (headers != null) rows.add(headers.getObject().toArray());
		rows.addAll(table.getObject());
		try (Writer writer = new OutputStreamWriter(File.OpenOutput(dir, fileName, false).getObject(), StandardCharsets.UTF_8)) {
			for (Object row : rows) {
				StringJoiner line = new StringJoiner(String.valueOf(separator), "", "\n");
				for (Object cell : (Object[]) row) {
					String text = String.valueOf(cell);
					if (text.contains(String.valueOf(separator)) || text.contains("\"") || text.contains("\n"))
						text = "\"" + text.replace("\"", "\"\"") + "\"";
					line.add(text);
				}
				writer.write(line.toString());
			}
		}
	}
}
