package b4j.example;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

public class dateutils {
	public static ZoneId _zone;

	//region Structure data types
	public static class _period {
		public int Days;
	}
	//endregion

	public static String _process_globals() throws Exception {
		_zone = ZoneId.systemDefault();
		return "";
	}

	// ticks of the given day at 00:00 local time
	public static long _setdate(int _year, int _month, int _day) throws Exception {
		return LocalDate.of(_year, _month, _day).atStartOfDay(_zone).toInstant().toEpochMilli();
	}

	// the whole calendar days from start to end
	public static _period _periodbetweenindays(long _start, long _end) throws Exception {
		_period _p = new _period();
		_p.Days = (int) ChronoUnit.DAYS.between(Instant.ofEpochMilli(_start).atZone(_zone).toLocalDate(), Instant.ofEpochMilli(_end).atZone(_zone).toLocalDate());
		return _p;
	}
}
