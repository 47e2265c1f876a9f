/*
 * Reads four intent extras: the channel name, description, image address and stream address. The
 * name becomes the screen title and the description fills a text view. The image is downloaded on
 * a worker thread and handed to the UI thread for display. The stream starts in a VideoView with
 * playback controls as soon as the screen is created.
 */
package television.brasil.app.hd;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;
import java.net.URL;

/**
 * Detail screen opened from a row of the channel list: it plays the channel's stream.
 */
public class detalle extends AppCompatActivity {
    ImageView imagen;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detalle);
        this.setTitle(getIntent().getStringExtra("namecanal1"));
        ((TextView) findViewById(R.id.desc)).setText(getIntent().getStringExtra("desc"));
        imagen = findViewById(R.id.imagen);
        final String img = getIntent().getStringExtra("imgs");
        // The image is fetched off the main thread and shown on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A malformed address or a failed read lands in the catch below, which only logs,
                // so the image view stays empty.
                try (InputStream in = new URL(img).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // Views may be touched only on the UI thread, so the decoded bitmap crosses
                    // back through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imagen.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }).start();
        VideoView video = findViewById(R.id.video);
        video.setMediaController(new MediaController(this));
        // The stream starts at once in onCreate, without waiting for the view to prepare it.
        video.setVideoURI(Uri.parse(getIntent().getStringExtra("canal1")));
        video.start();
    }
}
