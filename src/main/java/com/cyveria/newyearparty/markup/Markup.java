/*
 * Adds percentage markups, read from the shared TourModel singleton, to a base price.
 * getTotalMarkup uses the white-label flags to pick which markups apply, while the other two
 * methods each apply a single markup to the given amount.
 */
package com.cyveria.newyearparty.markup;

import android.util.Log;

import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;
import com.cyveria.newyearparty.tourmodule.TourModel;

public class Markup {
    public static double getTotalMarkup(double actualAmount){
        Log.d("test","agent markup:"+TourModel.getInstance().getAgentMarkup()+
                "subagent markup:"+TourModel.getInstance().getSubAgentMarkup());
        Log.d("test","actual amount:"+actualAmount);

        double totalAmount=actualAmount;

        double agentMarkup=actualAmount/100*TourModel.getInstance().getAgentMarkup();
        Log.d("test","discount:"+agentMarkup);

        totalAmount=totalAmount+agentMarkup;
        Log.d("test","total after agent markup:"+Math.round(totalAmount));

        // The subagent percentage compounds on the agent-marked-up total: 1000 with agent 10 and
        // subagent 5 gives 1100, then 1155.
        double subagentMarkup=totalAmount/100*TourModel.getInstance().getSubAgentMarkup();
        totalAmount=totalAmount+subagentMarkup;
        Log.d("test","total after subagent  markup:"+Math.round(totalAmount));


        // The concierge percentage uses the raw amount, not the agent total, so 1000 at 8 gives
        // 1080.
        double conciergeMarkup=actualAmount/100*TourModel.getInstance().getConciergeMarkup();
        conciergeMarkup=actualAmount+conciergeMarkup;

        Log.d("test","total after concierge markup:"+Math.round(conciergeMarkup));


        // The subagent flag is checked before concierge, so when both are set the subagent total
        // wins.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().isSubagentTrue()){
            Log.d("test","totalAmountWithSubagentAgentMarkup:-"+Math.round(totalAmount));
            return totalAmount;
        }else if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().isConcierge()){
            return conciergeMarkup;
        }
        else{
            // only the agent markup applies here
            return actualAmount+agentMarkup;
        }
    }

    public static double getAgentMarkup(double actualAmount) {
        double totalAmount = actualAmount;

        // Dividing before multiplying treats the stored markup as a percent, so 200 at 10 gives
        // 20.
        double agentMarkup = actualAmount / 100 * TourModel.getInstance().getAgentMarkup();
        Log.d("test", "discount:" + agentMarkup);


        totalAmount = totalAmount + agentMarkup;
        Log.d("test", "total after agent markup:" + totalAmount);

        return totalAmount;
    }

    public static double getSubAgentMarkupPrice(double actualAmount) {
        double totalAmount = actualAmount;

        // Here the subagent percentage applies to the given amount directly, without compounding
        // on an agent markup.
        double subAgentMarkup = actualAmount / 100 * TourModel.getInstance().getSubAgentMarkup();
        totalAmount = totalAmount + subAgentMarkup;
        Log.d("test", "total after subagent  markup:" + totalAmount);


        return totalAmount;
    }

}
