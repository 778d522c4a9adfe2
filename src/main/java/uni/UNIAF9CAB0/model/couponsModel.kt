/*
 * Pairs two non-null lists of Ok entries, named no and ok.
 */
package uni.UNIAF9CAB0.model

data class couponsModel(var no: List<Ok>, var ok: List<Ok>) {}
