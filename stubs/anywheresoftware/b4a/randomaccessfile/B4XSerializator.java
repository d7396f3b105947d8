// Stand-in for B4J's runtime (B4XSerializator), written for GiroScan from main.java's calls: turns the
// project's types (public fields: String, byte[], boolean) into bytes and back, in a format of its own.
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;

public class B4XSerializator {
	private static Field[] fields(Class<?> type) {
		Field[] fields = type.getFields();
		Arrays.sort(fields, Comparator.comparing(Field::getName));
		return fields;
	}

	public byte[] ConvertObjectToBytes(Object object) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeUTF(object.getClass().getName());
		for (Field f : fields(object.getClass())) {
			if (f.getType() == boolean.class) out.writeBoolean(f.getBoolean(object));
			else if (f.getType() == String.class) out.writeUTF((String) f.get(object));
			else {
				// Only boolean, String and byte[] fields are handled here, and any other field
				// type is cast to byte[]; B4XSerializator also handles numbers, lists, maps and
				// nested types.
				byte[] value = (byte[]) f.get(object);
				out.writeInt(value.length);
				out.write(value);
			}
		}
		return bytes.toByteArray();
	}

	public Object ConvertBytesToObject(byte[] data) throws Exception {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		Class<?> type = Class.forName(in.readUTF());
		Object object = type.getDeclaredConstructor().newInstance();
		for (Field f : fields(type)) {
			if (f.getType() == boolean.class) f.setBoolean(object, in.readBoolean());
			else if (f.getType() == String.class) f.set(object, in.readUTF());
			else {
				byte[] value = new byte[in.readInt()];
				in.readFully(value);
				f.set(object, value);
			}
		}
		return object;
	}
}
