/*
 * Holds one team's display fields and logo drawable id, set once through the constructor and read
 * by TeamViewHolder.bind.
 */
package popok.popsport.teams;

public class TeamData {
    private String teamName, founded, country, venue, coach;
    private int logoRes, teamId;

    /**
     * Argument order differs from field order, with venue, coach and country before logoRes and
     * founded, so callers must follow this signature.
     */
    public TeamData(int teamId, String teamName,  String venue, String coach, String country, int logoRes, String founded) {
        this.teamName = teamName;
        this.founded = founded;
        this.country = country;
        this.teamId = teamId;
        this.venue = venue;
        this.coach = coach;
        this.logoRes = logoRes;
    }

    String getCountry(){
        return country;
    }

    public int getTeamId() {
        return teamId;
    }

    String getTeamName(){
        return teamName;
    }

    int getLogoRes(){
        return logoRes;
    }

    String getFounded(){
        return founded;
    }

    String getVenue(){
        return venue;
    }
    String getCoach(){
        return coach;
    }


}
