/*
 * Shows a list of Price records in a RecyclerView, one row per price. setPrices replaces the
 * cached list and redraws it; onCreateViewHolder inflates a row whose three text views
 * PriceViewHolder looks up once; onBindViewHolder fills them from the price at each position.
 */
package ipcm.calc.nprice.helpers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ipcm.calc.nprice.R
import ipcm.calc.nprice.database.Price

class PriceAdapter internal constructor(
    context: Context
) : RecyclerView.Adapter<PriceAdapter.PriceViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Starts empty, so getItemCount reports 0 and no rows are bound until setPrices is called.
     */
    private var prices = emptyList<Price>() // Cached copy of prices

    inner class PriceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleItemView: TextView = itemView.findViewById(R.id.cellTitle)
        val subTitleItemView: TextView = itemView.findViewById(R.id.cellSubtitle)
        val priceItemView: TextView = itemView.findViewById(R.id.cellPrice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
        val itemView = inflater.inflate(R.layout.priceitem, parent, false)
        return PriceViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
        val current = prices[position]
        holder.titleItemView.text = "$" + current.fertprice.toString() + "/lb N"
        // Custom prices also show their N percentage, e.g. description "Urea" with npercent 46
        // gives "Urea (46% N)"; the doubled %% prints a literal percent sign.
        if (current.isCustom) {
            holder.subTitleItemView.text = String.format("%s (%s%% N)", current.description, current.npercent)
        } else {
            holder.subTitleItemView.text = current.description
        }
        holder.priceItemView.text = "$" + current.price.toString() + "/ton"
    }

    internal fun setPrices(prices: List<Price>) {
        this.prices = prices
        // The whole list is swapped, so every visible row is rebound rather than only the changed
        // ones.
        notifyDataSetChanged()
    }

    override fun getItemCount() = prices.size

}
