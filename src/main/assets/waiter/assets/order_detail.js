(function ($) {
  $('#print-order').on('click', function () {
    var ip = $.trim($('#printer-ip').val());
    $.get('/order/print/' + $(this).attr('data-order-id'), ip ? { ip: ip } : {}, function () {
      location.href = '/tables';
    }, 'text');
  });
})(jQuery);
