/*
 * Row that inflates its own layout and fills it from one journey. It shows the line name on a
 * background tinted with the product color, the product icon, the nearby stop with its distance,
 * and the departure and arrival times with their stops. initViews looks the views up once;
 * setJourney only sets their content and keeps the journey for getJourney.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.DateTime;
import de.talnolor.data.Journey2;
import de.talnolor.data.RouteEntry;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.ProductStyle;

public class NearbyJourneyView extends LinearLayout
{

  private TextView lineNameView;
  private TextView stationView;
  private TextView distanceView;
  private TextView departureView;
  private TextView arrivalView;
  private TextView arrivalStopView;
  private TextView departureStopView;

  private ImageView productIconView;

  private Journey2 journey;

  public NearbyJourneyView(Context context)
  {
    super(context);
    initViews();
  }

  public NearbyJourneyView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initViews();
  }

  public NearbyJourneyView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initViews();
  }

  private void initViews()
  {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    inflater.inflate(R.layout.haf_view_near_journey, this, true);
    lineNameView = (TextView) findViewById(R.id.text_line_name);
    stationView = (TextView) findViewById(R.id.text_anabstation);
    distanceView = (TextView) findViewById(R.id.text_distance);
    departureView = (TextView) findViewById(R.id.text_departure);
    departureStopView = (TextView) findViewById(R.id.text_departure_stop);
    arrivalView = (TextView) findViewById(R.id.text_arrival);
    arrivalStopView = (TextView) findViewById(R.id.text_arrival_stop);
    productIconView = (ImageView) findViewById(R.id.image_product_icon);
    // Set here, so every constructor yields a clickable row.
    setClickable(true);
  }

  public Journey2 getJourney()
  {
    return journey;
  }

  /**
   * The journey needs a nearby stop, a departure and an arrival, each with a location, since all
   * of them are read without checks.
   */
  public void setJourney(AppContext ctx, Journey2 journey)
  {
    this.journey = journey;

    // The style supplies both the icon and the color used for the tint below.
    ProductStyle style = new ProductStyle(getContext(), journey);
    productIconView.setImageDrawable(style.getIcon());
    int color = style.getColor();
    // SRC_IN keeps the background's shape and paints it in the product color.
    lineNameView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    lineNameView.setText(journey.getName());
    stationView.setText(journey.getNearbyStop().getLocation().getName());
    distanceView.setText(DisplayFormatter.formatDistance(ctx.getContext(),
        journey.getDistance()));
    RouteEntry dep = journey.getDeparture();
    // Times are shown without seconds: the departure entry's departure time here, and the arrival
    // entry's arrival time below.
    departureView.setText(DisplayFormatter.formatTimeNoSeconds(getContext(),
        new DateTime(0, dep.getDepartureTime())));
    departureStopView.setText(dep.getLocation().getName());

    RouteEntry arr = journey.getArrival();
    arrivalView.setText(DisplayFormatter.formatTimeNoSeconds(getContext(),
        new DateTime(0, arr.getArrivalTime())));
    arrivalStopView.setText(arr.getLocation().getName());
  }
}
