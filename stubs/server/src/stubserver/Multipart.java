// Stand-in backend server, part: reads the multipart/form-data bodies the app sends (Apache httpmime 4.0.1
// MultipartEntity from util.HttpUploader, loopj's multipart entity from ApiClient uploads): text and file parts.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Multipart {

	static class Part {
		String name, filename, type;
		byte[] data;

		String text() {
			return new String(data, StandardCharsets.UTF_8);
		}
	}

	static List<Part> parse(byte[] body, String contentType) {
		List<Part> parts = new ArrayList<>();
		String boundary = attr(";" + contentType, "boundary");
		if (boundary == null) return parts;
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
			start += 2; // CRLF after the delimiter
			int next = indexOf(body, delim, start);
			if (next < 0) break;
			int end = next - 2; // CRLF before the next delimiter
			int head = indexOf(body, blank, start);
			if (head >= 0 && head < end) {
				Part p = new Part();
				for (String h : new String(body, start, head - start, StandardCharsets.UTF_8).split("\r\n")) {
					String l = h.toLowerCase();
					if (l.startsWith("content-disposition:")) {
						p.name = attr(h, "name");
						p.filename = attr(h, "filename");
					} else if (l.startsWith("content-type:")) {
						p.type = h.substring(13).trim();
					}
				}
				p.data = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, end));
				parts.add(p);
			}
			pos = next;
		}
		return parts;
	}

	/** A header attribute, quoted or not: {@code name="x"} (but not the "name" inside "filename"). */
	static String attr(String header, String key) {
		Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=(\"([^\"]*)\"|[^;\\s]+)").matcher(header);
		return !m.find() ? null : m.group(2) != null ? m.group(2) : m.group(1);
	}

	static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
			return i;
		}
		return -1;
	}
}
