/*
 * Mutable holder for one row of order data: an order number, a deal name and a quantity, all
 * stored as strings and null until set.
 */
package com.alrania.qrcodesannerexample.listQuestion;

public class ItemDetailscoment {
    private String num_commande;

    public String getnum_commande() {
        return num_commande;
    }

    public void setnum_commande(String num_commande) {
        this.num_commande = num_commande;
    }

    private String deal_name;

    public String getdeal_name() {
        return deal_name;
    }

    public void setdeal_name(String deal_name) {
        this.deal_name = deal_name;
    }

    private String Qte;

    public void setQte(String Qte) {
        this.Qte = Qte;
    }
}
