package app.vpn.core.model;

/**
 * One server: the name and flag shown, the .ovpn asset that holds its config and its login.
 */
public class VpnConfig {
    public String country;
    public String flag;
    public String ovpn;
    public String user;
    public String password;

    public VpnConfig(String country, String flag, String ovpn, String user, String password) {
        this.country = country;
        this.flag = flag;
        this.ovpn = ovpn;
        this.user = user;
        this.password = password;
    }
}
