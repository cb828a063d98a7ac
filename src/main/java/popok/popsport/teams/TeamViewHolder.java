/*
 * Binds one TeamData to a list row and reports taps on the whole row to the hosting context. bind
 * copies the team's fields into the holder and sets the text and logo views, and onClick later
 * passes those copies to the listener, so a tap always reports the team bound last.
 */
package popok.popsport.teams;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ko.spsdocv.kobasfld.R;

public class TeamViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private int teamId, logoRes;
    private Context context;
    private String venue, founded, coach, country, teamName;
    private TeamClickListener listener;
    private TextView teamNameView, countryView, venueView, coachView;
    private ImageView logoView;

    /**
     * The context must implement TeamClickListener, or the cast below throws ClassCastException
     * when the holder is built.
     */
    public TeamViewHolder(View itemView, Context context) {
        super (itemView);
        itemView.setOnClickListener (this);
        coachView = itemView.findViewById (R.id.popoponvhg);
        countryView = itemView.findViewById (R.id.popvnvghnfdd);
        teamNameView = itemView.findViewById (R.id.popvnvhsbthtfv);
        venueView = itemView.findViewById (R.id.popvnvhgnsbdhtv);
        logoView = itemView.findViewById (R.id.popvvodoofd);
        // The hosting context receives the click callbacks
        this.listener = (TeamClickListener) context;
        this.context = context;

    }

    public void bind(TeamData teamData) {
        this.founded = teamData.getFounded ();
        this.teamId = teamData.getTeamId ();
        this.coach = teamData.getCoach ();
        this.logoRes = teamData.getLogoRes ();
        this.teamName = teamData.getTeamName ();
        this.venue = teamData.getVenue ();
        this.country = teamData.getCountry ();

        teamNameView.setText (teamName);
        countryView.setText (country);
        logoView.setImageResource (logoRes);
        venueView.setText (venue);
        coachView.setText (coach);
    }

    @Override
    public void onClick(View v) {
        // Sends the values copied in bind; founded is not part of the callback.
        listener.onTeamClick (teamId, logoRes, teamName, venue, coach, country);
    }

    /**
     * Implemented by the context given to the constructor; receives teamId, the logo resource and
     * every text field the row shows.
     */
    public interface TeamClickListener {
        void onTeamClick(int teamId, int logoRes, String teamName,  String venue, String coach, String country);
    }
}
