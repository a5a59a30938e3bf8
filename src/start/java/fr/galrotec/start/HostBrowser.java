package fr.galrotec.start;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host's part of a phone's browser, for the pages the app sends the user to (the sign-in SDKs open theirs in it):
 * it loads the page (plain HTML, no script), shows its headings and texts, and its forms' fields and buttons as plain
 * views, so that the steps `type:` and `tap:` fill and submit a form as a user does. A redirect to a web page is
 * followed; a redirect to any other scheme (the app's redirect URI) goes to the system as the VIEW intent a browser
 * sends. The back key closes it.
 */
public class HostBrowser extends Activity {
  /** The browser's package, installed by {@link AppStart} with a VIEW http/https filter. */
  static final String PACKAGE = "fr.galrotec.start.browser";

  private static final Pattern PARTS = Pattern.compile(
      "<form\\b([^>]*)>|<input\\b([^>]*)>|<button\\b[^>]*>(.*?)</button>|<(h[1-6]|p|label|title)\\b[^>]*>(.*?)</\\4>",
      Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

  private LinearLayout page;

  /** One form of the page: where it goes and what it sends. */
  private static final class Form {
    String action = "";
    String method = "get";
    final List<String[]> hidden = new ArrayList<>();
    final List<EditText> fields = new ArrayList<>();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    page = new LinearLayout(this);
    page.setOrientation(LinearLayout.VERTICAL);
    setContentView(page);
    load(getIntent().getDataString(), "GET", null);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    load(intent.getDataString(), "GET", null);
  }

  private void load(String url, String method, String body) {
    page.removeAllViews();
    try {
      String[] answer = fetch(url, method, body, null);
      if (answer[1] != null) {
        // a query alone keeps the page's path, as a browser resolves it (URI.resolve drops its last segment)
        String next = answer[1].startsWith("?") ? url.split("\\?")[0] + answer[1] : URI.create(url).resolve(answer[1]).toString();
        if (next.startsWith("http://") || next.startsWith("https://")) {
          load(next, "GET", null);
        } else {
          // the app's redirect URI: handed to the system, which routes it to the app
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(next)).addCategory(Intent.CATEGORY_BROWSABLE));
        }
        return;
      }
      show(url, answer[2]);
    } catch (IOException | RuntimeException e) {
      text("Page inaccessible : " + url);
      text(e.toString());
    }
  }

  /** One request, redirects not followed (a form's body is sent url-encoded): {status, Location of a redirect, body}. */
  static String[] fetch(String url, String method, String body, java.util.Map<String, String> headers) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    connection.setInstanceFollowRedirects(false);
    connection.setRequestMethod(method);
    if (headers != null) headers.forEach(connection::setRequestProperty);
    if (body != null) {
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      try (OutputStream out = connection.getOutputStream()) {
        out.write(body.getBytes(StandardCharsets.UTF_8));
      }
    }
    int code = connection.getResponseCode();
    InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
    return new String[] {String.valueOf(code), code / 100 == 3 ? connection.getHeaderField("Location") : null,
        in == null ? "" : read(in)};
  }

  private void show(String url, String html) {
    Form form = null;
    Matcher m = PARTS.matcher(html);
    boolean any = false;
    while (m.find()) {
      any = true;
      if (m.group(1) != null) {
        form = new Form();
        String action = attribute(m.group(1), "action");
        form.action = URI.create(url).resolve(action == null ? "" : action).toString();
        if (action == null || action.isEmpty()) form.action = url;
        String method = attribute(m.group(1), "method");
        if (method != null) form.method = method.toLowerCase();
      } else if (m.group(2) != null) {
        String type = attribute(m.group(2), "type");
        String name = attribute(m.group(2), "name");
        String value = attribute(m.group(2), "value");
        if (form == null) form = new Form();
        if ("hidden".equalsIgnoreCase(type)) {
          form.hidden.add(new String[] {name, value == null ? "" : value});
        } else if ("submit".equalsIgnoreCase(type)) {
          button(value == null ? "Envoyer" : value, form);
        } else {
          EditText field = new EditText(this);
          field.setTag(name);
          field.setHint(attribute(m.group(2), "placeholder"));
          if ("password".equalsIgnoreCase(type)) {
            field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
          }
          if (value != null) field.setText(value);
          page.addView(field);
          form.fields.add(field);
        }
      } else if (m.group(3) != null) {
        if (form == null) form = new Form();
        button(plain(m.group(3)), form);
      } else {
        text(plain(m.group(5)));
      }
    }
    if (!any) text(plain(html));
  }

  private void button(String label, Form form) {
    Button button = new Button(this);
    button.setText(label);
    button.setOnClickListener(v -> submit(form));
    page.addView(button);
  }

  private void submit(Form form) {
    StringBuilder query = new StringBuilder();
    for (String[] pair : form.hidden) append(query, pair[0], pair[1]);
    for (EditText field : form.fields) append(query, (String) field.getTag(), field.getText().toString());
    if (form.method.equals("post")) {
      load(form.action, "POST", query.toString());
    } else {
      load(form.action.replaceAll("\\?.*$", "") + "?" + query, "GET", null);
    }
  }

  static void append(StringBuilder query, String name, String value) {
    if (name == null) return;
    if (query.length() > 0) query.append('&');
    query.append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=')
        .append(URLEncoder.encode(value, StandardCharsets.UTF_8));
  }

  private void text(String text) {
    if (text.isEmpty()) return;
    TextView view = new TextView(this);
    view.setText(text);
    page.addView(view);
  }

  static String attribute(String attributes, String name) {
    Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')", Pattern.CASE_INSENSITIVE)
        .matcher(attributes);
    if (!m.find()) return null;
    return unescape(m.group(1) != null ? m.group(1) : m.group(2));
  }

  private static String plain(String html) {
    return unescape(html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
  }

  private static String unescape(String s) {
    return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#x27;", "'")
        .replace("&#39;", "'").replace("&amp;", "&");
  }

  private static String read(InputStream in) throws IOException {
    try (InputStream input = in) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      for (int n; (n = input.read(buffer)) > 0; ) out.write(buffer, 0, n);
      return out.toString(StandardCharsets.UTF_8);
    }
  }
}
