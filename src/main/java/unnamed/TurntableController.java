/*
 * Turns an ImageView into a turntable platter tied to an ExoPlayer. While the sync loop runs, it
 * rotates the art every 40 ms in step with playback, and touch drags and flings rotate it by hand.
 * A drag maps rotation to a seek offset of 3 s per full turn; the candidate position goes to the
 * seek listener while moving and to the up listener on release. Touch-down clears the loop's
 * queued ticks and stops fling spin, and release sets spinPending for the loop's next tick.
 * Touches and rotations take effect only after initDial has run from the constructor's post.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.ixnonia.djvirtualpro.R;

public final class TurntableController {
  /**
   * Called during a drag: onPositionUpdate receives forward targets and onPositionSeek receives
   * backward ones.
   */
  public PlaybackListener seekListener;
  public ActionUpListener upListener;
  public Handler handler;
  public ActionDownListener downListener;
  /**
   * Degrees dragged since touch-down, positive when clockwise, reset on down and on up.
   */
  double totalDegrees;
  /**
   * Millisecond position from the last move or release, or 0 when the last move fell outside the
   * track bounds.
   */
  long targetPosition;
  /**
   * Last single move step in degrees; the first sync tick after release applies it to the dial
   * again.
   */
  double degreeDelta;
  /**
   * Indexed by quadrant numbers 1 to 4, so slot 0 stays unused.
   */
  boolean[] quadrantTouched;
  GestureDetector gestureDetector;
  /**
   * spinEnabled lets a fling spin continue; spinPending marks a release not yet handled by the
   * sync loop.
   */
  boolean spinEnabled, spinPending;
  Context context;
  ImageView imageView;
  SimpleExoPlayer player;
  int viewWidth, viewHeight;
  float lastPosition;
  private Bitmap thumbnail;
  private String artUrl;
  private Matrix rotationMatrix;

  public TurntableController(Context context, ImageView imageView, SimpleExoPlayer player, String artUrl) {
    totalDegrees = 0;
    targetPosition = 0;
    degreeDelta = 0;
    spinPending = false;

    this.context = context;
    this.imageView = imageView;
    this.player = player;
    this.artUrl = artUrl;
    this.spinEnabled = true;
    handler = new Handler();
    // Posted to the UI thread's queue so the view's size is read after construction returns; until
    // it runs, touches go unhandled and rotateDial does nothing.
    imageView.post(this::initDial);
  }

  private void initDial() {
    viewHeight = imageView.getHeight();
    viewWidth = imageView.getWidth();
    // With no bitmap held, Glide loads the album art, or the default drawable when artUrl is null
    // or empty.
    if (thumbnail == null) {
      if (TextUtils.isEmpty(artUrl)) {
        Glide.with(imageView).load(R.drawable.music_thumb_default).into(imageView);
      } else {
        Glide.with(imageView).load(artUrl).into(imageView);
      }
    }
    if (rotationMatrix != null) {
      rotationMatrix.reset();
    } else {
      rotationMatrix = new Matrix();
    }
    gestureDetector = new GestureDetector(context, new FlingListener());
    // Keeps track of whether a quadrant has been touched.
    quadrantTouched = new boolean[] { false, false, false, false, false };
    imageView.setOnTouchListener(new TouchHandler());
  }

  void rotateDial(float degrees) {
    if (rotationMatrix != null) {
      // postRotate adds to the rotation already in the matrix, pivoting on the view centre;
      // positive degrees turn clockwise on screen because view y grows downward.
      rotationMatrix.postRotate(degrees, viewWidth / 2, viewHeight / 2);
      imageView.setImageMatrix(rotationMatrix);
    }
  }

  /**
   * Quadrants are numbered anticlockwise from the upper right, with y pointing up; zero counts as
   * positive, so (0, 0) is quadrant 1 and (0, -5) is quadrant 4.
   */
  static int getQuadrant(double x, double y) {
    if (x >= 0) {
      return y >= 0 ? 1 : 4;
    } else {
      return y >= 0 ? 2 : 3;
    }
  }

  public final void startDialSync() {
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
    handler = new Handler();
    handler.post(new Runnable() {
      @Override public final void run() {
        // 3000 : 360 = 40 milis : x
        float angleSpin = ((float) ((player.getCurrentPosition() - lastPosition) * 360) / 3000);
        // The first tick after a release applies the last drag step and reports targetPosition
        // again, when an up listener has been set.
        if (spinPending) {
          rotateDial((float) degreeDelta);
          spinPending = false;
          if (upListener != null) upListener.onActionUp(targetPosition);
        } else {
          // Normal playback advances 40 ms between ticks and turns the dial 4.8 degrees; a
          // backward jump gives a negative, anticlockwise step.
          rotateDial(angleSpin);
        }
        lastPosition = player.getCurrentPosition();
        handler.postDelayed(this, 40);
      }
    });
  }

  /**
   * Spins the dial down after a fling: each pass rotates it by velocity/75 degrees, divides
   * velocity by 1.5 and reposts while its size exceeds 5 and spinEnabled holds. A velocity of 1500
   * turns 20 degrees first and about 60 in total over 15 passes.
   */
  final class SpinRunnable implements Runnable {
    private float velocity;

    public SpinRunnable(float velocity) {
      this.velocity = velocity;
    }

    @Override public final void run() {
      if (Math.abs(velocity) > 5 && spinEnabled) {
        rotateDial(velocity / 75);
        velocity /= 1.5f;
        imageView.post(this);
      }
    }
  }

  /**
   * For the listed pairs of start and end quadrants the summed fling velocity is negated,
   * reversing the spin; every other pair uses it as is. quadrantTouched[3] limits the 2-to-4 and
   * 4-to-2 cases to gestures that passed through quadrant 3.
   */
  final class FlingListener extends GestureDetector.SimpleOnGestureListener {
    @Override public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
        float velocityY) {
      int quadrant1 = getQuadrant(e1.getX() - viewWidth / 2, viewHeight - e1.getY() - viewHeight / 2);
      int quadrant2 = getQuadrant(e2.getX() - viewWidth / 2, viewHeight - e2.getY() - viewHeight / 2);
      if ((quadrant1 == 2 && quadrant2 == 2 && Math.abs(velocityX) < Math.abs(velocityY)) || (quadrant1 == 3
          && quadrant2 == 3)
          || (quadrant1 == 1 && quadrant2 == 3)
          || (quadrant1 == 4 && quadrant2 == 4 && Math.abs(velocityX) > Math.abs(velocityY))
          || (quadrant1 == 2 && quadrant2 == 3)
          || (quadrant1 == 3 && quadrant2 == 2)
          || (quadrant1 == 3 && quadrant2 == 4)
          || (quadrant1 == 4 && quadrant2 == 3)
          || (quadrant1 == 2 && quadrant2 == 4 && quadrantTouched[3])
          || (quadrant1 == 4 && quadrant2 == 2 && quadrantTouched[3])) {
        imageView.post(new SpinRunnable(-1 * (velocityX + velocityY)));
      } else {
        imageView.post(new SpinRunnable(velocityX + velocityY));
      }
      return true;
    }
  }

  /**
   * Angles run from 0 to 360 degrees, anticlockwise from the right of the centre, and a step is
   * start minus end, so clockwise drags count as positive.
   */
  final class TouchHandler implements View.OnTouchListener {
    private double startAngle;
    private long seekDelta = 0;

    @Override public final boolean onTouch(View v, MotionEvent event) {
      switch (event.getAction()) {

        case MotionEvent.ACTION_DOWN:
          totalDegrees = 0.0;
          for (int i = 0; i < quadrantTouched.length; i++) {
            quadrantTouched[i] = false;
          }
          spinEnabled = false;
          double x = event.getX() - (viewWidth / 2d);
          double y = viewHeight - (double) event.getY() - (viewHeight / 2d);

          switch (getQuadrant(x, y)) {
            case 1:
              // asin gives -90 to 90 degrees and each case shifts that into its quadrant; for
              // example (-1, -1) in quadrant 3 gives 180 + 45 = 225.
              startAngle = (180 * Math.asin(y / Math.hypot(x, y)) / Math.PI);
              break;
            case 2:
              startAngle = 180 - (180 * Math.asin(y / Math.hypot(x, y)) / Math.PI);
              break;
            case 3:
              startAngle = 180 + (180 * Math.asin((y / Math.hypot(x, y))) * (-1) / Math.PI);
              break;
            case 4:
              startAngle = 360 + (180 * Math.asin(y / Math.hypot(x, y)) / Math.PI);
              break;
            default:
              startAngle = 0;
          }
          if (downListener != null) downListener.onActionDown();
          // Stops the playback sync loop while the finger holds the dial.
          handler.removeCallbacksAndMessages(null);
          break;

        case MotionEvent.ACTION_MOVE:

          double x1 = event.getX() - (viewWidth / 2d);
          double y1 = viewHeight - (double) event.getY() - (viewHeight / 2d);
          double endAngle;

          switch (getQuadrant(x1, y1)) {
            case 1:
              endAngle = (180 * Math.asin(y1 / Math.hypot(x1, y1)) / Math.PI);
              break;
            case 2:
              endAngle = 180 - (180 * Math.asin(y1 / Math.hypot(x1, y1)) / Math.PI);
              break;
            case 3:
              endAngle = 180 + (180 * Math.asin(y1 / Math.hypot(x1, y1)) * (-1) / Math.PI);
              break;
            case 4:
              endAngle = 360 + (180 * Math.asin(y1 / Math.hypot(x1, y1)) / Math.PI);
              break;
            default:
              endAngle = 0;
          }

          degreeDelta = startAngle - endAngle;

          // Fixes steps that cross the 0/360 line: start 10 and end 350 give 20 instead of -340,
          // and start 350 and end 10 give -20.
          if ((startAngle < 90 && endAngle > 270)) {
            degreeDelta = startAngle + (360 - endAngle);
          } else if ((startAngle > 270 && endAngle < 90)) {
            degreeDelta = -(360 - startAngle + endAngle);
          }

          totalDegrees = totalDegrees + degreeDelta;
          startAngle = endAngle;
          // One full turn equals 3000 ms, so 90 dragged degrees give 750 ms.
          seekDelta = (long) Math.abs(totalDegrees * 3 * 1000 / 360);

          // Stays 0, with the dial and listeners left alone, when the offset from the current
          // position would pass the end or reach 0.
          targetPosition = 0;
          if (totalDegrees >= 0) {
            if (player.getCurrentPosition() + seekDelta <= player.getDuration()) {
              rotateDial((float) degreeDelta);
              targetPosition = player.getCurrentPosition() + seekDelta;
              if (seekListener != null) {
                seekListener.onPositionUpdate(targetPosition);
              }
            }
          } else {
            if (player.getCurrentPosition() - seekDelta > 0) {
              rotateDial((float) degreeDelta);
              targetPosition = player.getCurrentPosition() - seekDelta;
              if (seekListener != null) {
                seekListener.onPositionSeek(targetPosition);
              }
            }
          }
          break;

        case MotionEvent.ACTION_UP:
          spinEnabled = true;
          spinPending = true;

          // Disables the fling spin when the last drag offset from the current position would land
          // at or beyond the end, or before 0.
          if ((player.getCurrentPosition() + seekDelta >= player.getDuration())
              || (player.getCurrentPosition() - seekDelta < 0)) {
            spinEnabled = false;
          }

          // Computed from the same total as seekDelta, but without the bounds check, so the
          // reported target can fall outside the track.
          long spinTime = (long) Math.abs(totalDegrees * 3 * 1000 / 360);
          targetPosition = 0;
          if (totalDegrees >= 0) {
            if (player != null) {
              targetPosition = player.getCurrentPosition() + spinTime;
              if (upListener != null) {
                upListener.onActionUp(targetPosition);
              }
            }
          } else {
            if (player != null) {
              targetPosition = player.getCurrentPosition() - spinTime;
              if (upListener != null) {
                upListener.onActionUp(targetPosition);
              }
            }
          }
          totalDegrees = 0.0;
          break;
      }

      // Set the pressed state of this quadrant.
      quadrantTouched[getQuadrant(event.getX() - viewWidth / 2,
          viewHeight - event.getY() - viewHeight / 2)] = true;

      // The quadrant is marked before this event reaches the detector, so onFling sees the release
      // quadrant in quadrantTouched.
      gestureDetector.onTouchEvent(event);
      return true;
    }
  }
}
