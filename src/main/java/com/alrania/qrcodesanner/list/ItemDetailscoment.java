/*
 * Mutable holder for one decoded list row. It has three string fields set through setters, but
 * only num_commande and deal_name have getters.
 */
package com.alrania.qrcodesanner.list;

public class ItemDetailscoment {
	
	private String num_commande,Qte,
	deal_name;
	
	public String getnum_commande() {
		return num_commande;
	}
	public void setnum_commande(String num_commande) {
		this.num_commande = num_commande;
	}
	public String getdeal_name() {
		return deal_name;
	}
	public void setdeal_name(String deal_name) {
		this.deal_name = deal_name;
	}

	public void setQte(String Qte) {
		this.Qte = Qte;
	}
	
}
